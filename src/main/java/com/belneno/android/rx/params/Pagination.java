/*
 * Holds the page number and page size of a list request and compares by both values, so two
 * requests for the same page and size are equal and share a hash.
 */
package com.belneno.android.rx.params;

/**
 * Page and page size of a list request.
 */
public class Pagination {

    private int page;
    private int perPage;

    /**
     * Leaves both values at 0 until the setters run.
     */
    public Pagination() {
    }

    public Pagination(int page, int perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass such as EventListParam never equals
        // a plain Pagination with the same numbers.
        if (o == null || getClass() != o.getClass()) return false;
        Pagination that = (Pagination) o;
        return page == that.page && perPage == that.perPage;
    }

    @Override
    public int hashCode() {
        // Page 2 with perPage 20 gives 31 * 2 + 20 = 82.
        return 31 * page + perPage;
    }
}
