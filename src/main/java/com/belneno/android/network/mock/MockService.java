package com.belneno.android.network.mock;

import com.belneno.android.util.Constants;
import com.belneno.android.util.Logger;

import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * These helpers call the callback synchronously, on the caller's thread, before they return.
 */
public abstract class MockService {

    private static final Logger logger = Logger.getLogger(MockService.class);

    /**
     * Mock a response.
     *
     * @param url      The request URL.
     * @param body     The response body.
     * @param callback Callback to call with the response.
     * @param <T>      Type of callback.
     */
    protected static final <T> void respondSuccess(final String url, final T body, Callback<T> callback) {
        // Defaults to status 200 with reason "OK".
        respondSuccess(url, body, callback, Constants.HttpStatusCodes.HTTP_STATUS_OK, "OK");
    }

    /**
     * Call with fake success.
     *
     * @param url      The request URL.
     * @param body     The response body
     * @param callback Callback to call
     * @param status   Response status code
     * @param reason   Response reason
     * @param <T>      Type of callback.
     */
    protected static final <T> void respondSuccess(final String url, final T body, Callback<T> callback,
                                                   int status, String reason) {
        logger.d("<--MOCK--> HTTP " + status + " " + url);
        callback.success(body, response(url, body, status, reason));
    }

    /**
     * Call with fake failure.
     *
     * @param url       The request URL.
     * @param exception Exception to include in failure.
     * @param callback  Callback to call with the error.
     * @param <T>       Type of response.
     */
    protected static final <T> void respondFailure(String url, RetrofitError exception, Callback<T> callback) {
        logger.d("<--MOCK--> Error: " + url + ": " + exception);
        // No Response is built for failures; the callback receives only the error.
        callback.failure(exception);
    }

    /**
     * Build a mock response.
     *
     * @param url    The request URL.
     * @param body   The response body.
     * @param status Response status code.
     * @param reason Response reason.
     * @return The response.
     */
    protected static final <T> Response response(final String url, final T body, int status, String reason) {
        // The body is not placed in the Response: headers are empty and the body input is null, so
        // callbacks get the body only as their first argument.
        return new Response(url, status, reason, Collections.EMPTY_LIST, null);
    }

}
