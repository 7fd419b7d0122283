package com.belneno.android.groups;

import com.belneno.android.Harness;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The users of the groups tests (seed.json), and what other people's phones do on the backend
 * replacement through its HTTP API: the groups a test starts from, with their members and wall
 * messages, and reading back what the server kept.
 */
final class GroupData {

    static final String OWNER = "groups.owner@mail.example";
    static final String OWNER_PASSWORD = "groups701";
    static final long OWNER_ID = 701;
    static final String MEMBER = "groups.member@mail.example";
    static final String MEMBER_PASSWORD = "groups702";
    static final long MEMBER_ID = 702;
    static final String ADMIN = "groups.admin@mail.example";
    static final String ADMIN_PASSWORD = "groups703";
    static final long ADMIN_ID = 703;

    private GroupData() {
    }

    /** A name no other test uses. */
    static String unique(String prefix) {
        return prefix + " " + Long.toString(System.nanoTime(), 36);
    }

    /** The owner creates a group; the given users join it. Returns its id. */
    static long group(String name, String privacyLevel, long... memberIds) {
        String token = token(OWNER, OWNER_PASSWORD);
        long id = call("POST", "/api/v3/groups", token, "name=" + enc(name) + "&description=" + enc("About " + name)
                + "&ownerId=" + OWNER_ID + "&companyId=1&privacyLevel=" + privacyLevel).getAsJsonObject().get("id").getAsLong();
        for (long member : memberIds) {
            call("POST", "/api/v3/groups/" + id + "/users", token, "userId=" + member);
        }
        return id;
    }

    /** The owner starts a steps challenge for the group, and takes part. Returns its id. */
    static long challenge(long groupId, String name) {
        String token = token(OWNER, OWNER_PASSWORD);
        java.time.LocalDate today = java.time.LocalDate.now();
        long id = call("POST", "/api/v3/steps-challenges", token, "name=" + enc(name) + "&description=" + enc("About " + name)
                + "&startOn=" + today.minusDays(1) + "&endOn=" + today.plusDays(7)).getAsJsonObject().get("id").getAsLong();
        call("POST", "/api/v3/challenges/" + id + "/invitations", token, "groupIds[]=" + groupId);
        call("POST", "/api/v3/challenges/" + id + "/participations", token, "userId=" + OWNER_ID);
        return id;
    }

    /** Posts a message to a group wall as the given user. */
    static void message(long groupId, String email, String password, String body) {
        message("groups", groupId, email, password, body);
    }

    /** The bodies of the group's wall messages, newest first. */
    static List<String> messages(long groupId) {
        return messages("groups", groupId);
    }

    /** Posts a message to a wall (groups, events or challenges) as the given user. */
    static void message(String where, long id, String email, String password, String body) {
        call("POST", "/api/v3/" + where + "/" + id + "/messages", token(email, password), "body=" + enc(body));
    }

    /** The bodies of the messages on a wall (groups, events or challenges), newest first. */
    static List<String> messages(String where, long id) {
        List<String> bodies = new ArrayList<>();
        for (JsonElement message : get("/api/v3/" + where + "/" + id + "/messages?per_page=100").getAsJsonObject().getAsJsonArray("messages")) {
            bodies.add(message.getAsJsonObject().get("body").getAsString());
        }
        return bodies;
    }

    /** The group of that name, as the server keeps it. */
    static JsonObject group(String name) {
        JsonArray groups = get("/api/v3/groups?name=" + enc(name)).getAsJsonObject().getAsJsonArray("groups");
        if (groups.size() != 1) {
            throw new AssertionError(groups.size() + " groups named " + name);
        }
        return groups.get(0).getAsJsonObject();
    }

    /** The ids of the group's members. */
    static List<Long> members(long groupId) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement user : get("/api/v3/users?groupId=" + groupId).getAsJsonObject().getAsJsonArray("users")) {
            ids.add(user.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    /** An image the server serves. */
    static BufferedImage image(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonElement get(String path) {
        return call("GET", path, token(OWNER, OWNER_PASSWORD), null);
    }

    private static String token(String email, String password) {
        return call("POST", "/oauth/token", null, "grant_type=password&username=" + enc(email) + "&password=" + enc(password))
                .getAsJsonObject().get("access_token").getAsString();
    }

    private static JsonElement call(String method, String path, String token, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Harness.backend().getUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() >= 300) {
                throw new AssertionError(method + " " + path + ": " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
