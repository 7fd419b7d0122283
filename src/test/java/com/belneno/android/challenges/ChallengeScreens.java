package com.belneno.android.challenges;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.adapter.group.GroupChallengesAdapter;
import com.belneno.android.ui.fragment.HomeChallengesFragment;
import com.belneno.android.ui.widget.ChallengeItemView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
/** The ways into the challenge screens that the tests share, and the data they set up on the server. */
public final class ChallengeScreens {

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

    /** Drawer → CHALLENGES, as a user goes; returns the challenges screen once its list shows. */
    static HomeChallengesFragment openChallenges(MainActivity main) {
        HomeChallengesFragment challenges = (HomeChallengesFragment) Screens.openFromDrawer(main, NavDrawerItem.CHALLENGES);
        Harness.waitFor(() -> main.findViewById(R.id.challenges_recycler_view) != null);
        return challenges;
    }

    /** The row of the named challenge in the shown list, scrolled into view; waits for it to load. */
    static ChallengeItemView row(Activity activity, String name) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.challenges_recycler_view);
        int position = Screens.await(() -> {
            int index = indexOf(((GroupChallengesAdapter) list.getAdapter()).getChallenges(), name);
            return index >= 0 && list.isShown() ? index : null;
        });
        return ((GroupChallengesAdapter.ChallengeViewHolder) Screens.scrolledTo(list, position)).challengeItemView;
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
    static ChallengeActivity openChallenge(MainActivity main, String name) {
        row(main, name).performClick();
        ChallengeActivity challenge = Screens.started(main, ChallengeActivity.class);
        Harness.waitFor(() -> challenge.findViewById(R.id.home_tabs) != null && tabTitles(challenge).size() > 0);
        return challenge;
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

    /** A private field of a screen, for waiting until it has loaded what it shows nothing of. */
    public static Object field(Object owner, String name) {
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

    // THE SERVER (DATA THE TESTS START FROM) ==============================

    static String token(String email) {
        return Backend.token(email, password(email));
    }

    /** Creates a challenge of the given type as the given user, over the given days; returns it. */
    static JsonObject createChallenge(String owner, String type, String name, LocalDate start, LocalDate end) {
        return Backend.call("POST", "/api/v3/" + type + "-challenges", token(owner), Backend.form("name", name,
                "description", "About " + name, "startOn", start.toString(), "endOn", end.toString())).getAsJsonObject();
    }

    /** A group of the admin's, to which the admin adds the given users; returns its id. */
    static long group(String name, long... memberIds) {
        return Backend.createGroup(token(ADMIN), Backend.form("name", name, "description", "For " + name,
                "privacyLevel", "public_group"), memberIds);
    }

    static void invite(long challengeId, long groupId) {
        Backend.call("POST", "/api/v3/challenges/" + challengeId + "/invitations", token(ADMIN),
                Backend.form("groupIds[]", String.valueOf(groupId)));
    }

    /** Steps the user's device sent to the server for one day. */
    static void steps(String email, long userId, LocalDate day, int amount) {
        Backend.call("POST", "/api/v3/users/" + userId + "/steps", token(email), Backend.form("amount", String.valueOf(amount),
                "occurredOn", day.toString(), "source", "googlefit"));
    }

    static void join(String email, long challengeId) {
        Backend.call("POST", "/api/v3/challenges/" + challengeId + "/participations", token(email), null);
    }

    static JsonObject challenge(String viewer, long challengeId) {
        return Backend.get("/api/v3/challenges/" + challengeId, token(viewer));
    }

    static List<JsonElement> list(String viewer, String path, String key) {
        List<JsonElement> items = new ArrayList<>();
        Backend.get(path, token(viewer)).getAsJsonArray(key).forEach(items::add);
        return items;
    }
}
