package com.belneno.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * The tests' own client of the backend replacement, over its HTTP API as any other client reaches
 * it: what other people's phones (or the user's other devices) do there, and reading back what the
 * server kept.
 */
public final class Backend {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private Backend() {
    }

    /** Signs in with the password grant, as the app's login does, and returns the access token. */
    public static String token(String email, String password) {
        return call("POST", "/oauth/token", null, form("grant_type", "password", "username", email, "password", password))
                .getAsJsonObject().get("access_token").getAsString();
    }

    /**
     * Sends a request as the user of the token (none: signed out), with a form body (or none), and
     * returns its JSON answer, null when it has none. An error status fails the test.
     */
    public static JsonElement call(String method, String path, String token, String form) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(Harness.backend().getUrl() + path))
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form))
                .header("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        HttpResponse<String> response = send(request.build(), HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() >= 300) {
            throw new AssertionError(method + " " + path + ": HTTP " + response.statusCode() + " " + response.body());
        }
        return response.body().isEmpty() ? null : new JsonParser().parse(response.body());
    }

    /** A GET as the user of the token: the JSON object answered. */
    public static JsonObject get(String path, String token) {
        return call("GET", path, token, null).getAsJsonObject();
    }

    /** A form body of the names and values given in pairs, encoded. */
    public static String form(String... namesAndValues) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(namesAndValues[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(namesAndValues[i + 1], StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    /** A group that the token's user makes from the form, to which they add the given users; returns its id. */
    public static long createGroup(String token, String form, long... memberIds) {
        long id = call("POST", "/api/v3/groups", token, form).getAsJsonObject().get("id").getAsLong();
        for (long member : memberIds) {
            call("POST", "/api/v3/groups/" + id + "/users", token, form("userId", String.valueOf(member)));
        }
        return id;
    }

    /** What the server serves at the URL (an uploaded image, a page), loaded as a browser does: no token. */
    public static HttpResponse<byte[]> download(String url) {
        return send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    private static <T> HttpResponse<T> send(HttpRequest request, HttpResponse.BodyHandler<T> body) {
        try {
            return CLIENT.send(request, body);
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
