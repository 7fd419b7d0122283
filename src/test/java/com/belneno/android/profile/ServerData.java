package com.belneno.android.profile;

import com.belneno.android.Harness;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** Another client of the backend replacement: sets up and reads back what a test needs. */
final class ServerData {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private final String mToken;

    private ServerData(String token) {
        mToken = token;
    }

    /** Signed in with the password grant, as the app's login does. */
    static ServerData as(String email, String password) {
        JsonObject token = parse(send("POST", "/oauth/token", null,
                "grant_type=password&username=" + enc(email) + "&password=" + enc(password)));
        return new ServerData(token.get("access_token").getAsString());
    }

    /** A call under /api/v3 with a form body (or none); the answer's JSON object, empty for none. */
    JsonObject call(String method, String path, String form) {
        return parse(send(method, "/api/v3" + path, mToken, form));
    }

    JsonObject get(String path) {
        return call("GET", path, null);
    }

    /** A page as a browser would load it: GET, no token. */
    static String page(String url) {
        try {
            return CLIENT.send(HttpRequest.newBuilder(URI.create(url)).GET().build(),
                    HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String send(String method, String path, String token, String form) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(Harness.backend().getUrl() + path))
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form))
                .header("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try {
            HttpResponse<String> response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() >= 300) {
                throw new AssertionError(method + " " + path + ": " + response.statusCode() + " " + response.body());
            }
            return response.body();
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject parse(String body) {
        return body == null || body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
    }
}
