// Stand-in for Google Play services' Api, not the real library; written from the app's calls (FitManager):
// only a named token that GoogleApiClient.Builder.addApi accepts.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }

    public interface ApiOptions {

        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }
}
