/*
 * Converts Retrofit failures into app-specific throwables. Unauthorized responses become
 * UnauthorizedException, and selected client-error responses are parsed into CustomError, whose
 * nested errors turn field names and messages into display text.
 */
package com.belneno.android.network;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.R;
import com.belneno.android.network.exception.UnauthorizedException;
import com.belneno.android.util.Constants;
import com.belneno.android.util.TextUtil;

import java.util.List;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class handles custom errors.
 */
public class NetworkErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError cause) {
        Throwable throwable = cause;

        Response response = cause.getResponse();
        if (response != null) {
            int statusCode = response.getStatus();
            if(statusCode == Constants.HttpStatusCodes.HTTP_STATUS_UNAUTHORIZED) {
                throwable = new UnauthorizedException(cause);
            }
        }

        // For a non-network error whose status is 403 or matches the unprocessable-entity or
        // not-found constants, the body is parsed and the resulting CustomError replaces whatever
        // throwable was chosen above.
        if (cause.getKind() != RetrofitError.Kind.NETWORK && response != null && (response.getStatus() == Constants.HttpStatusCodes.HTTP_STATUS_UNPROCESSABLE_ENTITY || response.getStatus() == Constants.HttpStatusCodes.HTTP_STATUS_NOT_FOUND || response.getStatus() == 403)) {
            try {
                throwable = (CustomError) cause.getBodyAs(CustomError.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return throwable;
    }

    public static class CustomError extends Throwable {
        private List<Error> errors;

        public List<Error> getErrors() {
            return errors;
        }

        public String getMessages() {
            StringBuilder sb = new StringBuilder();
            // Starts with the localized error string, then appends each error's text with no
            // separator between entries.
            sb.append(TextUtil.string(R.string.error));
            for (Error error : getErrors()) {
                sb.append(error.getErrorMessage());
            }

            return sb.toString();
        }

        public static class Error {
            @SerializedName("fieldName")
            private String fieldName;
            private List<String> messages;

            public String getFieldName() {
                return fieldName;
            }

            public List<String> getMessages() {
                return messages;
            }

            public String getErrorMessage() {
                StringBuilder sb = new StringBuilder();
                for (String message : messages) {
                    sb.append(message);
                }

                // Messages are joined without separators and prefixed by "fieldName - " when a
                // field name is present: fieldName "email" with ["is taken", "is invalid"] gives
                // "email - is takenis invalid".
                return ((fieldName != null) ? fieldName + " - " : "") + sb.toString();
            }
        }
    }
}
