package com.belneno.android.groups;

import com.belneno.android.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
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
        return Backend.createGroup(Backend.token(OWNER, OWNER_PASSWORD), Backend.form("name", name, "description", "About " + name,
                "ownerId", String.valueOf(OWNER_ID), "companyId", "1", "privacyLevel", privacyLevel), memberIds);
    }

    /** The owner starts a steps challenge for the group, and takes part. Returns its id. */
    static long challenge(long groupId, String name) {
        String token = Backend.token(OWNER, OWNER_PASSWORD);
        java.time.LocalDate today = java.time.LocalDate.now();
        long id = Backend.call("POST", "/api/v3/steps-challenges", token, Backend.form("name", name, "description", "About " + name,
                "startOn", today.minusDays(1).toString(), "endOn", today.plusDays(7).toString())).getAsJsonObject().get("id").getAsLong();
        Backend.call("POST", "/api/v3/challenges/" + id + "/invitations", token, Backend.form("groupIds[]", String.valueOf(groupId)));
        Backend.call("POST", "/api/v3/challenges/" + id + "/participations", token, Backend.form("userId", String.valueOf(OWNER_ID)));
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
        Backend.call("POST", "/api/v3/" + where + "/" + id + "/messages", Backend.token(email, password), Backend.form("body", body));
    }

    /** The bodies of the messages on a wall (groups, events or challenges), newest first. */
    static List<String> messages(String where, long id) {
        List<String> bodies = new ArrayList<>();
        for (JsonElement message : get("/api/v3/" + where + "/" + id + "/messages?per_page=100").getAsJsonArray("messages")) {
            bodies.add(message.getAsJsonObject().get("body").getAsString());
        }
        return bodies;
    }

    /** The group of that name, as the server keeps it. */
    static JsonObject group(String name) {
        JsonArray groups = get("/api/v3/groups?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)).getAsJsonArray("groups");
        if (groups.size() != 1) {
            throw new AssertionError(groups.size() + " groups named " + name);
        }
        return groups.get(0).getAsJsonObject();
    }

    /** The ids of the group's members. */
    static List<Long> members(long groupId) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement user : get("/api/v3/users?groupId=" + groupId).getAsJsonArray("users")) {
            ids.add(user.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    /** An image the server serves. */
    static BufferedImage image(String url) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Backend.download(url).body()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject get(String path) {
        return Backend.get(path, Backend.token(OWNER, OWNER_PASSWORD));
    }
}
