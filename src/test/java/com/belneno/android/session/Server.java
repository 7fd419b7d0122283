package com.belneno.android.session;

import com.belneno.android.Harness;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The parts of the backend replacement's state that its API can't set or show, reached into for
 * the session tests: the versions it announces, the tokens it accepts, the push registrations it
 * keeps.
 */
final class Server {

    private Server() {
    }

    /**
     * Sets the Android version the server announces (seed.json's appVersion.android) and returns
     * the one it announced before.
     */
    @SuppressWarnings("unchecked")
    static String announceAndroidVersion(String version) {
        Object api = api();
        synchronized (api) {
            return ((Map<String, String>) field(field(api, "mSeed"), "appVersion")).put("android", version);
        }
    }

    /** The server stops accepting the access token, as when a session is revoked. */
    static void revokeAccessToken(String accessToken) {
        Object api = api();
        synchronized (api) {
            tokens(api, "mAccessTokens").remove(accessToken);
        }
    }

    /** The server stops accepting the refresh token. */
    static void revokeRefreshToken(String refreshToken) {
        Object api = api();
        synchronized (api) {
            tokens(api, "mRefreshTokens").remove(refreshToken);
        }
    }

    /** Whether the server keeps this push registration id for one of its users' devices. */
    @SuppressWarnings("unchecked")
    static boolean hasPushRegistration(String registrationId) {
        Object api = api();
        synchronized (api) {
            return ((Map<Integer, String>) field(api, "mPushIds")).containsValue(registrationId);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Long> tokens(Object api, String name) {
        return (Map<String, Long>) field(api, name);
    }

    private static Object api() {
        return field(Harness.backend(), "mApi");
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
