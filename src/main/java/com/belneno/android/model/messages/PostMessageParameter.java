/*
 * Request values for posting a message: the id of the object that holds the messages, the posting
 * user's id and the text. Instances come from either constructor or the fluent builder. After that
 * the fields are only read through the getters.
 */
package com.belneno.android.model.messages;

public class PostMessageParameter {

    Long whereMessageId;
    Long userId;
    String body;

    public static PostMessageParameterBuilder builder() {
        return new PostMessageParameterBuilder();
    }

    /**
     * Leaves all three fields null.
     */
    public PostMessageParameter() {
    }

    public PostMessageParameter(Long whereMessageId, Long userId, String body) {
        this.whereMessageId = whereMessageId;
        this.userId = userId;
        this.body = body;
    }

    public Long getWhereMessageId() {
        return this.whereMessageId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getBody() {
        return this.body;
    }

    /**
     * Each setter returns the builder for chaining. Fields left unset reach build as null, and
     * build can be called again for another instance with the current values.
     */
    public static class PostMessageParameterBuilder {
        private Long whereMessageId;
        private Long userId;
        private String body;

        PostMessageParameterBuilder() {
        }

        public PostMessageParameterBuilder body(String body) {
            this.body = body;
            return this;
        }

        public PostMessageParameter build() {
            return new PostMessageParameter(whereMessageId, userId, body);
        }

        /**
         * A builder with only a body "hi" prints "(whereMessageId=null, userId=null, body=hi)"
         * after its class prefix.
         */
        public String toString() {
            return "PostMessageParameter.PostMessageParameterBuilder(whereMessageId=" + this.whereMessageId + ", userId=" + this.userId + ", body=" + this.body + ")";
        }

        public PostMessageParameterBuilder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public PostMessageParameterBuilder whereMessageId(Long whereMessageId) {
            this.whereMessageId = whereMessageId;
            return this;
        }
    }
}
