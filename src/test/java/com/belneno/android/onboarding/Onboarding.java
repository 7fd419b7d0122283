package com.belneno.android.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.home.HomeGoalFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** What the onboarding tests share: the ways into the screens of this area, and a finger on the ruler. */
final class Onboarding {

    /** Row of the settings list that opens the interests (SettingsAdapter's order). */
    static final int SETTINGS_INTERESTS = 2;
    /** Row of the settings list that opens "Select new goal". */
    static final int SETTINGS_SELECT_NEW_GOAL = 5;

    private Onboarding() {
    }

    /**
     * What the backend keeps for a user: GETs an API path (under /api/v3) as that user, signed in
     * on the side with the password grant the app itself uses.
     */
    static JsonObject server(String email, String password, String path) {
        try {
            String base = Harness.backend().getUrl();
            HttpURLConnection login = (HttpURLConnection) new URL(base + "/oauth/token").openConnection();
            login.setDoOutput(true);
            login.getOutputStream().write(("grant_type=password&username=" + URLEncoder.encode(email, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            String token = read(login).get("access_token").getAsString();
            HttpURLConnection get = (HttpURLConnection) new URL(base + "/api/v3" + path).openConnection();
            get.setRequestProperty("Authorization", "Bearer " + token);
            return read(get);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject read(HttpURLConnection connection) throws IOException {
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The screen shown in an activity's content_frame. */
    static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The screen the Goals tab chose for the user, once it has chosen one. */
    static Fragment goalsChild(MainActivity main) {
        Fragment home = screen(main);
        return home instanceof HomeGoalFragment ? home.getChildFragmentManager().findFragmentByTag(HomeGoalFragment.TAG) : null;
    }

    /** Waits until the Goals tab shows a screen of the given class, and returns it. */
    static <T extends Fragment> T waitForGoalsChild(MainActivity main, Class<T> type) {
        Harness.waitFor(() -> type.isInstance(goalsChild(main)) && goalsChild(main).getView() != null);
        return type.cast(goalsChild(main));
    }

    /** Builds the activity that the given one started last, as the system would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Harness.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent + " instead of " + type.getSimpleName());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Harness.waitFor(() -> true);
        return activity;
    }

    /** Hands the finished activity's result back to the one that started it. */
    static void returnResult(Activity caller, Activity finished, Intent startedWith) {
        shadowOf(caller).receiveResult(startedWith, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Harness.waitFor(() -> true);
    }

    /** Drawer → SETTINGS, then a row of the settings list. */
    static SettingsActivity openSettingsRow(MainActivity main, int row) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // The drawer's list has its profile header at position 0.
        int position = NavDrawerItem.createList().indexOf(NavDrawerItem.SETTINGS) + 1;
        drawer.performItemClick(null, position, position);
        SettingsActivity settings = started(main, SettingsActivity.class);
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.settings_recycler_view);
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Harness.waitFor(() -> true);
        return settings;
    }

    /** Clicks a view and lets the app answer. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null || !view.isShown()) {
            throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        Harness.waitFor(() -> true);
    }

    /**
     * Drags a ruler or pager sideways by dx pixels (negative: to the left, towards higher values
     * or the next page), slowly enough that it doesn't fling, and lets it settle.
     */
    static void drag(View ruler, int dx) {
        long down = SystemClock.uptimeMillis();
        long time = down;
        float x = dx < 0 ? ruler.getWidth() - 1 : 1;
        float y = ruler.getHeight() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = Math.max(10, Math.abs(dx) / 20);
        for (int i = 1; i <= steps; i++) {
            time += 20;
            ruler.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x + dx * i / (float) steps, y, 0));
        }
        time += 500;
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x + dx, y, 0));
        if (ruler instanceof ViewPager) {
            // The pager settles page by page as frames are drawn.
            ViewPager pager = (ViewPager) ruler;
            Harness.waitFor(() -> {
                pager.computeScroll();
                return pager.getScrollX() == pager.getCurrentItem() * (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin());
            });
        } else {
            Harness.waitFor(() -> ((RecyclerView) ruler).getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        }
        Harness.waitFor(() -> true);
    }
}
