/*
 * Supplies one shared Picasso, RenderScript, OkHttpClient and CloudinaryUploader to the
 * application graph layered on DaggerAppModule, and pulls in five more modules. complete = false
 * lets its methods depend on bindings defined elsewhere, such as the @ForApplication Context and
 * the named API endpoint preference. Picasso downloads through the same singleton OkHttpClient
 * that the graph hands out.
 */
package com.belneno.android.module;

import android.content.Context;
import android.net.Uri;
import android.support.v8.renderscript.RenderScript;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.belneno.android.BelnenoApp;
import com.belneno.android.module.annotations.NamedPreference;
import com.belneno.android.module.authorized.AuthorizedNetworkModule;
import com.belneno.android.module.base.ForApplication;
import com.belneno.android.module.base.DaggerAppModule;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.util.Logger;
import com.belneno.android.util.prefs.EnumPreference;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module(
        addsTo = DaggerAppModule.class,
        complete = false,
        injects = {
                BelnenoApp.class,
        },
        library = true,
        includes = {
                AuthorizedNetworkModule.class,
                CacheModule.class,
                GsonModule.class,
                TypefaceModule.class,
                PreferenceModule.class
        }
)
public class BelnenoAppModule {
    // Image loads run on one background thread, so they are processed one at a time. A failed load
    // is only logged at debug level, with the exception message and the URI when one is present.
    @Provides @Singleton Picasso providesPicasso(@ForApplication Context context, OkHttpClient client) {
        return new Picasso.Builder(context)
                .listener(new Picasso.Listener() {
                    @Override public void onImageLoadFailed(final Picasso picasso, final Uri uri, final Exception e) {
                        // Picasso may report a failure without a URI, and this check avoids
                        // calling toString on null.
                        if (uri != null) {
                            Logger.getLogger("Picasso onImageLoadFailed").d(e.getMessage() + ": " + uri.toString());
                        } else {
                            Logger.getLogger("Picasso onImageLoadFailed").d(e.getMessage());
                        }
                    }
                })
                .downloader(new OkHttpDownloader(client))
                .executor(Executors.newSingleThreadExecutor())
                .build();
    }

    @Provides @Singleton RenderScript providesRenderScript(@ForApplication Context context) {
        return RenderScript.create(context);
    }

    // A single client per graph, shared by Picasso's downloader and every other point that injects
    // OkHttpClient.
    @Provides @Singleton OkHttpClient providesOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides @Singleton CloudinaryUploader providesCloudinaryUploader(
            @NamedPreference("pref_api_endpoint") EnumPreference<ApiEndpoint> apiEndpointPref
    ) {
        return new CloudinaryUploader(apiEndpointPref);
    }
}
