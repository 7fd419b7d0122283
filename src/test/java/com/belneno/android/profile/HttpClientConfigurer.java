package com.belneno.android.profile;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

import javax.inject.Inject;

/**
 * Robolectric plugin (META-INF/services): classes of org.apache.http come from the class path
 * (httpclient 4.4, which Cloudinary's http44 upload adapter is built on), not from android-all,
 * whose few old classes of that package lack what httpclient 4.4 uses (e.g.
 * AllowAllHostnameVerifier.INSTANCE), so the upload failed with NoSuchFieldError.
 */
public class HttpClientConfigurer extends AndroidConfigurer {

    @Inject
    public HttpClientConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("org.apache.http.");
    }
}
