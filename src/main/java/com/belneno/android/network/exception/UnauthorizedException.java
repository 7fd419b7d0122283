/*
 * Checked throwable that carries a RetrofitError as its cause.
 */
package com.belneno.android.network.exception;

import retrofit.RetrofitError;

public class UnauthorizedException extends Throwable {

    public UnauthorizedException(RetrofitError cause) {
        initCause(cause);
    }

}
