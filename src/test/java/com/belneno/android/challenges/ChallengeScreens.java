package com.belneno.android.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.adapter.group.GroupChallengesAdapter;
import com.belneno.android.ui.fragment.HomeChallengesFragment;
import com.belneno.android.ui.widget.BelnenoNavigationDrawer;
import com.belneno.android.ui.widget.ChallengeItemView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
/** The ways into the challenge screens that the tests share, and the data they set up on the server. */
final class ChallengeScreens {

    static final String ADMIN = "challenges.admin@mail.example";
    static final String USER = "challenges.user@mail.example";
    static final String RIVAL = "challenges.rival@mail.example";
    static final long USER_ID = 92;
    static final long RIVAL_ID = 93;

    private ChallengeScreens() {
    }

    static String password(String email) {
        return email.equals(ADMIN) ? "password91" : email.equals(USER) ? "password92" : "password93";
    }

    static MainActivity signIn(String email) {
        return Harness.signIn(email, password(email));
    }

    /** Opens the drawer and taps CHALLENGES, as a user does; returns the challenges screen. */
    static HomeChallengesFragment openChallenges(MainActivity main) {
        BelnenoNavigationDrawer drawer = (BelnenoNavigationDrawer) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        Harness.waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
        ListView list = drawer.getNavListView();
        int position = NavDrawerItem.createList().indexOf(NavDrawerItem.CHALLENGES) + list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(position), position, position);
        Harness.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(NavDrawerItem.CHALLENGES.name()) != null
                && main.findViewById(R.id.challenges_recycler_view) != null);
        return (HomeChallengesFragment) main.getSupportFragmentManager().findFragmentByTag(NavDrawerItem.CHALLENGES.name());
    }

    /** The row of the named challenge in the shown list, scrolled into view; waits for it to load. */
    static ChallengeItemView row(Activity activity, String name) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.challenges_recycler_view);
        int[] position = {-1};
        Harness.waitFor(() -> {
            position[0] = indexOf(((GroupChallengesAdapter) list.getAdapter()).getChallenges(), name);
            return position[0] >= 0 && list.isShown();
        });
        list.scrollToPosition(position[0]);
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(position[0]) != null);
        return ((GroupChallengesAdapter.ChallengeViewHolder) list.findViewHolderForAdapterPosition(position[0]))
                .challengeItemView;
    }

    static int indexOf(List<Challenge> challenges, String name) {
        for (int i = 0; i < challenges.size(); i++) {
            if (name.equals(challenges.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row of the named challenge and opens the challenge screen it starts. */
    static ActivityController<ChallengeActivity> openChallenge(MainActivity main, String name) {
        row(main, name).performClick();
        ActivityController<ChallengeActivity> challenge = started(main, ChallengeActivity.class);
        Harness.waitFor(() -> challenge.get().findViewById(R.id.home_tabs) != null
                && tabTitles(challenge.get()).size() > 0);
        return challenge;
    }

    /** Builds the activity that the given one has just started (the next one of its started intents). */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Harness.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        Harness.waitFor(() -> true);
        return controller;
    }

    /** Hands the result that a finished activity set back to the activity that started it. */
    static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        Harness.waitFor(() -> true);
    }

    /** The titles of a challenge screen's tabs. */
    static List<String> tabTitles(ChallengeActivity activity) {
        TabLayout tabs =
                (TabLayout) activity.findViewById(R.id.home_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** Selects the tab with the given title, as a tap on it does. */
    static void selectTab(ChallengeActivity activity, String title) {
        TabLayout tabs =
                (TabLayout) activity.findViewById(R.id.home_tabs);
        int index = tabTitles(activity).indexOf(title);
        tabs.getTabAt(index).select();
        Harness.waitFor(() -> true);
    }

    /** The first shown view under root with the given id, in layout order. */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** The texts shown under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A private field of a screen, for waiting until it has loaded what it shows nothing of. */
    static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The phone's gallery, as MediaStore lists it: the pictures the test puts there. */
    public static class Gallery extends ContentProvider {
        static final List<File> PICTURES = new ArrayList<>();

        /** An empty gallery that MediaStore queries reach. */
        static void install() {
            PICTURES.clear();
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        }

        /** A picture of one solid colour in the phone's camera folder. */
        static void add(String name, int rgb) {
            File folder = RuntimeEnvironment.getApplication()
                    .getExternalFilesDir(Environment.DIRECTORY_DCIM);
            folder.mkdirs();
            File file = new File(folder, name);
            BufferedImage image = new BufferedImage(320, 240,
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(rgb));
            graphics.fillRect(0, 0, 320, 240);
            graphics.dispose();
            try {
                ImageIO.write(image, "png", file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            PICTURES.add(file);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < PICTURES.size(); i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = columns[c].equals(MediaStore.Images.Media.DATA) ? PICTURES.get(i).getPath()
                            : columns[c].equals(MediaStore.Images.Media.MIME_TYPE) ? "image/png"
                            : columns[c].equals(MediaStore.Images.Media._ID) ? (Object) (long) (i + 1)
                            : (Object) PICTURES.get(i).lastModified();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // THE SERVER (DATA THE TESTS START FROM) ==============================

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    static String token(String email) {
        return send("POST", "/oauth/token", null, "grant_type", "password", "username", email,
                "password", password(email)).getAsJsonObject().get("access_token").getAsString();
    }

    /** One request to the backend replacement, as the given signed-in user; form fields in pairs. */
    static JsonElement send(String method, String path, String token, String... form) {
        Harness.backend();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(form[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(Harness.backend().getUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, HttpRequest.BodyPublishers.ofString(body.toString()));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try {
            HttpResponse<String> response = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() >= 300) {
                throw new AssertionError(method + " " + path + ": " + response.statusCode() + " " + response.body());
            }
            return response.body().isEmpty() ? null : new JsonParser().parse(response.body());
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates a challenge of the given type as the given user, over the given days; returns it. */
    static JsonObject createChallenge(String owner, String type, String name, LocalDate start, LocalDate end) {
        return send("POST", "/api/v3/" + type + "-challenges", token(owner), "name", name,
                "description", "About " + name, "startOn", start.toString(), "endOn", end.toString())
                .getAsJsonObject();
    }

    /** A group of the admin's that the given users join; returns its id. */
    static long group(String name, String... members) {
        long id = send("POST", "/api/v3/groups", token(ADMIN), "name", name, "description", "For " + name,
                "privacyLevel", "public_group").getAsJsonObject().get("id").getAsLong();
        for (String member : members) {
            send("POST", "/api/v3/groups/" + id + "/users", token(member));
        }
        return id;
    }

    static void invite(long challengeId, long groupId) {
        send("POST", "/api/v3/challenges/" + challengeId + "/invitations", token(ADMIN), "groupIds[]",
                String.valueOf(groupId));
    }

    /** Steps the user's device sent to the server for one day. */
    static void steps(String email, long userId, LocalDate day, int amount) {
        send("POST", "/api/v3/users/" + userId + "/steps", token(email), "amount", String.valueOf(amount),
                "occurredOn", day.toString(), "source", "googlefit");
    }

    static void join(String email, long challengeId) {
        send("POST", "/api/v3/challenges/" + challengeId + "/participations", token(email));
    }

    static JsonObject challenge(String viewer, long challengeId) {
        return send("GET", "/api/v3/challenges/" + challengeId, token(viewer)).getAsJsonObject();
    }

    static List<JsonElement> list(String viewer, String path, String key) {
        List<JsonElement> items = new ArrayList<>();
        send("GET", path, token(viewer)).getAsJsonObject().getAsJsonArray(key).forEach(items::add);
        return items;
    }
}
