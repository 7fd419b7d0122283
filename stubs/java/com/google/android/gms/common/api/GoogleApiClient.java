// Stand-in for Google Play services' GoogleApiClient, not the real library; written from the app's calls
// (FitManager). The client built here always connects: connect() calls onConnected on the main thread.
// No connection ever fails, so the OnConnectionFailedListener given to enableAutoManage is never called.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {

    public abstract void connect();

    public abstract void disconnect();

    public abstract void stopAutoManage(FragmentActivity activity);

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new LocalClient(new ArrayList<>(mCallbacks));
        }
    }

    private static final class LocalClient extends GoogleApiClient {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<ConnectionCallbacks> mCallbacks;
        private boolean mConnected;

        LocalClient(List<ConnectionCallbacks> callbacks) {
            mCallbacks = callbacks;
        }

        @Override
        public void connect() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mConnected) {
                        mConnected = true;
                        for (ConnectionCallbacks callbacks : mCallbacks) {
                            callbacks.onConnected(null);
                        }
                    }
                }
            });
        }

        @Override
        public void disconnect() {
            // A connection still waiting on the main thread is dropped.
            mHandler.removeCallbacksAndMessages(null);
            mConnected = false;
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
            // Nothing is tied to the activity's lifecycle here.
        }
    }
}
