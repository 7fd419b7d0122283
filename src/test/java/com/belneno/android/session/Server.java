package com.belneno.android.session;

import com.belneno.android.Harness;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The session area's view of the backend replacement: its HTTP API (as any client reaches it) and
 * the parts of its state the app can't reach (the versions it announces, the tokens it accepts,
 * the push registrations it keeps).
 */
final class Server {

    private Server() {
    }

    /** Sends a request to the backend replacement and returns its JSON answer. */
    static JsonElement call(String method, String path, String accessToken, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Harness.backend().getUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (accessToken != null) {
                c.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            if (status >= 400) {
                throw new AssertionError(method + " " + path + ": HTTP " + status + " " + body);
            }
            return body.size() == 0 ? null : new JsonParser().parse(body.toString("UTF-8"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the OAuth endpoint and returns the access token. */
    static String token(String email, String password) {
        return call("POST", "/oauth/token", null, "grant_type=password&username=" + email + "&password=" + password)
                .getAsJsonObject().get("access_token").getAsString();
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
