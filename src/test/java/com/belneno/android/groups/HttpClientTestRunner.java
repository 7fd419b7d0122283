package com.belneno.android.groups;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with org.apache.http taken from the test class path. android-all carries a few
 * legacy org.apache.http classes (conn.ssl, params) that Robolectric's sandbox prefers over the
 * class path, and Apache httpclient 4.4, through which cloudinary-http44 uploads, fails on them
 * (NoSuchFieldError: AllowAllHostnameVerifier.INSTANCE). Loaded from the class path instead,
 * httpclient 4.4 is whole, and the upload really runs.
 */
public class HttpClientTestRunner extends RobolectricTestRunner {

    public HttpClientTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.AllowAllHostnameVerifier")
                .build();
    }
}
