/*
 * Provides a single UserManager and a single CacheManager per object graph. Both provider methods
 * take the IsMockMode Boolean, which another module must bind because this module is incomplete.
 */
package com.belneno.android.module;

import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.MockUserManager;
import com.belneno.android.auth.UserManager;
import com.belneno.android.module.annotations.IsMockMode;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module providing the user and cache managers.
 */
@Module(
        library = true,
        complete = false
)
public class CacheModule {

    /*
    |--------------------------------------------------------------------------
    | Provides
    |--------------------------------------------------------------------------
    */

    @Provides
    @Singleton
    UserManager providesUserManager(@IsMockMode boolean isMockMode) {
        // True yields a MockUserManager, which the ternary can only return as a UserManager
        // subtype; false yields a plain UserManager.
        return isMockMode
                ? new MockUserManager()
                : new UserManager();
    }

    @Provides
    @Singleton
    CacheManager providesCacheManager(@IsMockMode boolean isMockMode) {
        return new CacheManager();
    }


}
