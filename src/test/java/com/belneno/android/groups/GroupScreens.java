package com.belneno.android.groups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.challenges.ChallengeScreens;
import com.belneno.android.ui.activity.GroupActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.home.HomeGroupFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a user does on the groups screens, shared by the groups tests. */
final class GroupScreens {

    private GroupScreens() {
    }

    /** Drawer → GROUPS: the groups screen, once its search shows. */
    static HomeGroupFragment openGroups(MainActivity main) {
        HomeGroupFragment groups = (HomeGroupFragment) Screens.openFromDrawer(main, NavDrawerItem.GROUPS);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        Harness.waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        return groups;
    }

    /** Types into the search field of the toolbar. */
    static void search(Activity activity, String query) {
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
    }

    /** The names of the group tiles shown. */
    static List<String> groupNames(MainActivity main) {
        return rowTexts((RecyclerView) main.findViewById(R.id.groups_recyclerview), R.id.name);
    }

    /** Groups → (Discover) → search by the group's name → tap its tile. */
    static GroupActivity openGroup(MainActivity main, String name, boolean discover) {
        openGroups(main);
        if (discover) {
            Screens.tap(main, R.id.discover_button);
        }
        search(main, name);
        Harness.waitFor(() -> groupNames(main).equals(Collections.singletonList(name)));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.groups_recyclerview);
        list.getChildAt(0).performClick();
        GroupActivity group = Screens.started(main, GroupActivity.class);
        // The wall tab, its description card filled from the group and the user's profile
        Harness.waitFor(() -> group.findViewById(R.id.group_messages_recycler_view) != null
                && (shown(group, R.id.member_panel_view) || shown(group, R.id.admin_panel_view)
                || shown(group, R.id.group_owner_text_view))
                && ChallengeScreens.field(group.findViewById(R.id.group_description_view), "mCurrentUser") != null);
        return group;
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The options of the dialog shown last. */
    static List<String> options() {
        ListAdapter adapter = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        List<String> options = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            options.add(String.valueOf(adapter.getItem(i)));
        }
        return options;
    }

    /** Taps an option of the dialog shown last. */
    static void choose(String option) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Harness.waitFor(dialog::isShowing);
        shadowOf(dialog.getListView()).performItemClick(options().indexOf(option));
        Harness.waitFor(() -> true);
    }

    /** The rows of a list whose text view of that id reads the text. */
    static View row(ViewGroup list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View textView = row.findViewById(textId);
            if (textView instanceof TextView && ((TextView) textView).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    /** The shown text view that reads the text, searched from the view down. */
    static TextView findText(View view, String text) {
        return Screens.find(view, TextView.class, shown -> shown.isShown() && shown.getText().toString().equals(text));
    }

    /** The texts of the text views of that id in a list's rows. */
    static List<String> rowTexts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(textId);
            if (text instanceof TextView && text.isShown()) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A finger drawn leftwards across the view, through the window as the screen delivers it. */
    static void swipeLeft(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float x = at[0] + view.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * 20, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - 200, y, 0));
        Harness.waitFor(() -> true);
    }
}
