/*
 * Turns a Throwable into logging, Crashlytics records and an optional short Toast. The Activity
 * overloads also log out a LoggedInActivity on UnauthorizedException and read the Retrofit error
 * body; the Context overloads skip both steps. Every path classifies the error, may replace the
 * message with a CustomError's messages, and returns the Toast it showed, or null.
 */
package com.belneno.android.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.belneno.android.R;
import com.belneno.android.network.NetworkErrorHandler;
import com.belneno.android.network.exception.UnauthorizedException;
import com.belneno.android.ui.activity.base.LoggedInActivity;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ErrorUtil {

    private static final String TAG = ErrorUtil.class.getSimpleName();

    private static final Logger logger = Logger.getLogger(ErrorUtil.class);

    @Nullable
    public static Toast handleError(@Nullable Activity activity, @Nullable Throwable error,
            @StringRes int nonNetworkErrorResource) {
        // A null activity means no resource lookup, so the message passed on is null.
        return handleError(activity, error, activity != null ? activity.getText(nonNetworkErrorResource) : null);
    }

    @Nullable
    public static Toast handleError(@Nullable Activity activity, @Nullable Throwable error,
            @Nullable CharSequence nonNetworkErrorMessage) {

        // When the activity is finishing or is not a LoggedInActivity, the 401 is only recorded
        // and handling continues below, so a Toast may still appear.
        if (error instanceof UnauthorizedException) {
            if (!ActivityUtil.isFinishing(activity) && (activity instanceof LoggedInActivity)) {
                ((LoggedInActivity) activity).logout();
                // we don't want to display Toast message for this event
                return null;
            } else {
                Crashlytics.log(Log.ERROR, ErrorUtil.class.getSimpleName(), "HTTP 401 occurred, but we are unable to logout because activity != LoggedInActivity or activity isFinishing");
                Crashlytics.logException(error);
            }
        }

        //retrofit error
        if (isRetrofitError(error)) {
            final RetrofitError retrofitError = (RetrofitError) error;
            String response = null;

            final Response rawResponse = retrofitError.getResponse();
            if (rawResponse != null && rawResponse.getBody() instanceof TypedByteArray) {
                // Only a TypedByteArray body is read; a missing body or any other body type is
                // skipped.
                response = new String(((TypedByteArray) rawResponse.getBody()).getBytes());
                logger.e(response);
            }

            if (response != null) {
                Crashlytics.log(response);
            }

            logRetrofitError(retrofitError);
        }

        // The flag is true for any non-null error except a Retrofit error of kind NETWORK; it is
        // false for a null error.
        boolean networkError = isNoNetworkError(error);

        //custom error, e.g. class CustomError
        if (isCustomError(error)) {
            // The CustomError's messages override whatever text the caller supplied.
            nonNetworkErrorMessage = ((NetworkErrorHandler.CustomError) error).getMessages();
        }

        // Detailed Crashlytics logging happens only in the flag-true case; NETWORK-kind errors
        // have already been logged by logRetrofitError when they came through the Activity
        // overloads.
        if (networkError) {
            logNoNetworkError(error, nonNetworkErrorMessage);
        }

        return showToast(activity, networkError, nonNetworkErrorMessage);
    }

    private static boolean isRetrofitError(@Nullable Throwable error) {
        return error != null && error instanceof RetrofitError;
    }

    private static void logRetrofitError(@NonNull RetrofitError retrofitError) {
        logger.e(retrofitError.getUrl());
        logger.e(retrofitError.toString());

        Crashlytics.log(retrofitError.getUrl());
        Crashlytics.log(retrofitError.toString());
    }

    private static boolean isNoNetworkError(@Nullable Throwable error) {
        return error != null && (!(error instanceof RetrofitError) || (((RetrofitError) error).getKind() != RetrofitError.Kind.NETWORK));
    }

    private static boolean isCustomError(@Nullable Throwable error) {
        return error != null && error instanceof NetworkErrorHandler.CustomError;
    }

    private static void logNoNetworkError(@Nullable Throwable error, @Nullable CharSequence nonNetworkErrorMessage) {
        if (nonNetworkErrorMessage != null) {
            Crashlytics.log("Error: " + nonNetworkErrorMessage);
        }
        Crashlytics.logException(error);
        logger.e(error);
    }

    @Nullable
    private static Toast showToast(@Nullable Context context, boolean networkError, @Nullable CharSequence nonNetworkErrorMessage) {
        Toast toast = null;

        // When the flag is true, the caller's message is shown only if it is non-null. When it is
        // false, the generic network_error string is shown, which also covers a null error.
        if (networkError) {
            // if nonNetworkErrorMessage is not null --> show it to user
            if (nonNetworkErrorMessage != null) {
                toast = makeToast(context, nonNetworkErrorMessage);
            }
        } else {
            // show network error message
            toast = makeToast(context, R.string.network_error);
        }

        if (toast != null) {
            toast.show();
        }

        return toast;
    }

    @Nullable
    private static Toast makeToast(@Nullable Context context, @StringRes int messageRes) {
        // A null context yields no Toast, so nothing is shown and null is returned.
        return context == null ? null : Toast.makeText(context, messageRes, Toast.LENGTH_SHORT);
    }

    @Nullable
    private static Toast makeToast(@Nullable Context context, @Nullable CharSequence message) {
        return context == null ? null : Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    @Nullable
    public static Toast handleError(@Nullable Context context, @Nullable Throwable error,
            @StringRes int nonNetworkErrorResource) {
        // An Activity argument matches the more specific Activity overloads instead of this one.
        return handleError(context, error, context != null ? context.getText(nonNetworkErrorResource) : null);
    }

    /**
     * Unlike the Activity overload, this version performs no logout on UnauthorizedException and
     * does not read the response body.
     */
    @Nullable
    public static Toast handleError(@Nullable Context context, @Nullable Throwable error,
            @Nullable CharSequence nonNetworkErrorMessage) {

        //retrofit error
        if (isRetrofitError(error)) {
            logRetrofitError((RetrofitError) error);
        }

        boolean networkError = isNoNetworkError(error);

        //custom error, e.g. class CustomError
        if (isCustomError(error)) {
            nonNetworkErrorMessage = ((NetworkErrorHandler.CustomError) error).getMessages();
        }

        if (networkError) {
            logNoNetworkError(error, nonNetworkErrorMessage);
        }

        return showToast(context, networkError, nonNetworkErrorMessage);
    }
}
