/*
 * Paging request for messages that adds the id of the object whose messages are wanted to
 * Pagination. It is made directly or through the fluent builder.
 */
package com.belneno.android.model.messages;

import com.belneno.android.rx.params.Pagination;

public class GetMessagesParameter extends Pagination {

    Long whereMessagesId;

    public Long getWhereMessagesId() {
        return whereMessagesId;
    }

    public static GetMessagesParameterBuilder builder() {
        return new GetMessagesParameterBuilder();
    }

    public GetMessagesParameter(int page, int perPage, Long whereMessagesId) {
        // Page and page size go to the Pagination superclass; only the holder id is stored here.
        super(page, perPage);
        this.whereMessagesId = whereMessagesId;
    }

    /**
     * Unset values stay at page 0, perPage 0 and a null id. build copies the current values, so
     * one builder can produce several parameters.
     */
    public static class GetMessagesParameterBuilder {
        private int page;
        private int perPage;
        private Long whereMessagesId;

        GetMessagesParameterBuilder() {
        }

        public GetMessagesParameter build() {
            return new GetMessagesParameter(page, perPage, whereMessagesId);
        }

        public GetMessagesParameterBuilder page(int page) {
            this.page = page;
            return this;
        }

        public GetMessagesParameterBuilder perPage(int perPage) {
            this.perPage = perPage;
            return this;
        }

        /**
         * A builder with page 2, perPage 20 and no id prints "(page=2, perPage=20,
         * whereMessagesId=null)" after its class prefix.
         */
        public String toString() {
            return "GetMessagesParameter.GetMessagesParameterBuilder(page=" + this.page + ", perPage=" + this.perPage + ", whereMessagesId=" + this.whereMessagesId + ")";
        }

        public GetMessagesParameterBuilder whereMessagesId(Long whereMessagesId) {
            this.whereMessagesId = whereMessagesId;
            return this;
        }
    }
}
