/*
 * Carries a start page number fixed at construction and read through getStartPage.
 */
package com.belneno.android.event;

public class OpenCashFragment {

    private final int startPage;

    public OpenCashFragment(int startPage) {
        this.startPage = startPage;
    }

    public int getStartPage() {
        return startPage;
    }
}
