/*
 * Bundles AuthorizedUiModule and GoogleFitModule into one module added onto the ActivityModule
 * graph, and declares no provider methods itself.
 */
package com.belneno.android.module.authorized;

import com.belneno.android.module.ActivityModule;
import com.belneno.android.module.GoogleFitModule;

import dagger.Module;

@Module(
        addsTo = ActivityModule.class,
        complete = true,
        library = true,
        includes = {
                AuthorizedUiModule.class,
                GoogleFitModule.class
        }
)
public class AuthorizedModule {

}
