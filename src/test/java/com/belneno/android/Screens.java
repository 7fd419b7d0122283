package com.belneno.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belneno.android.receivers.SyncReceiver;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.home.HomeGoalFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The ways through the app's screens that the areas' tests share, gone as a user goes them: the
 * drawer, the settings list, the activities one screen starts and the results they hand back,
 * dialogs, and finding what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    // THE DRAWER ==========================================================

    /** Taps the drawer toggle in the toolbar and waits until the drawer is open. */
    public static void openDrawer(MainActivity main) {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        View toggle = find(toolbar, View.class,
                view -> TextUtils.equals(view.getContentDescription(), toolbar.getNavigationContentDescription()));
        toggle.performClick();
        Harness.waitFor(() -> drawer(main).isDrawerOpen(GravityCompat.START));
    }

    public static DrawerLayout drawer(MainActivity main) {
        return (DrawerLayout) main.findViewById(R.id.drawer_layout);
    }

    /** Opens the drawer and taps the item's row, scrolled into sight if the screen is short. */
    public static void tapDrawerItem(MainActivity main, NavDrawerItem item) {
        openDrawer(main);
        ListView list = (ListView) main.findViewById(R.id.left_drawer);
        int position = list.getHeaderViewsCount() + NavDrawerItem.createList().indexOf(item);
        Harness.waitFor(() -> {
            if (find(list, View.class, row -> row.getTag() == item && row.isShown()) != null) {
                return true;
            }
            list.setSelection(position);
            return false;
        });
        View row = find(list, View.class, shown -> shown.getTag() == item);
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(position));
    }

    /** Drawer → a screen of the main activity (GOALS, EVENTS, GROUPS, CHALLENGES), once it shows. */
    public static Fragment openFromDrawer(MainActivity main, NavDrawerItem item) {
        tapDrawerItem(main, item);
        Harness.waitFor(() -> content(main) != null && item.name().equals(content(main).getTag())
                && content(main).getView() != null);
        return content(main);
    }

    /** The screen shown in an activity's content_frame. */
    public static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The screen the Goals tab chose for the user, once it has chosen one. */
    public static Fragment goalsChild(MainActivity main) {
        Fragment home = content(main);
        return home instanceof HomeGoalFragment ? home.getChildFragmentManager().findFragmentByTag(HomeGoalFragment.TAG) : null;
    }

    // SETTINGS ============================================================

    /** Drawer → SETTINGS: the settings screen it starts, once its list shows. */
    public static SettingsActivity openSettings(MainActivity main) {
        tapDrawerItem(main, NavDrawerItem.SETTINGS);
        SettingsActivity settings = started(main, SettingsActivity.class);
        Harness.waitFor(() -> settingsRow(settings, 0) != null);
        return settings;
    }

    /** A row of the settings list (0 = the profile header), or null while not laid out. */
    public static RecyclerView.ViewHolder settingsRow(Activity settings, int position) {
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.settings_recycler_view);
        return list == null ? null : list.findViewHolderForAdapterPosition(position);
    }

    /** Taps a row of the settings list, scrolled into sight. */
    public static void tapSettingsRow(Activity settings, int position) {
        scrolledTo((RecyclerView) settings.findViewById(R.id.settings_recycler_view), position).itemView.performClick();
        Harness.waitFor(() -> true);
    }

    // ALARMS ==============================================================

    /** The steps sync's repeating alarm, as the app set it. */
    public static ShadowAlarmManager.ScheduledAlarm syncAlarm(Context context) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && SyncReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        throw new AssertionError("no sync alarm");
    }

    // STARTED ACTIVITIES ==================================================

    /** Builds the activity that the given one started last, as the system would. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + " instead of " + type.getSimpleName());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Harness.waitFor(() -> true);
        return activity;
    }

    /**
     * The next activity started for a result with the given action (or, with a null action, of the
     * given class), passing over the others started before it.
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, String action, Class<?> screen) {
        return await(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (action != null ? action.equals(next.intent.getAction()) : next.intent.getComponent() != null
                        && next.intent.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
            }
            return null;
        });
    }

    /** Starts the app again as the launcher does: a kept session goes on to the main screen. */
    public static MainActivity restart() {
        Harness.closeApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent main = await(() -> shadowOf(login).getNextStartedActivity());
        if (!MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            throw new AssertionError("started " + main + " instead of the main screen");
        }
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Hands the result of a finished activity back to the one that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        Harness.waitFor(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Harness.waitFor(() -> true);
    }

    // DIALOGS AND TAPS ====================================================

    /** The alert dialog showing, once it shows. */
    public static AlertDialog dialog() {
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The user answers the system's permission dialog last shown over the activity, and the answer
     * comes back as the system sends it (which also ends the activity's pending request).
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    /** A finger put down on the view and lifted; returns the dialog that this opens. */
    public static Dialog touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Touches a date field and sets the day in the date picker that opens. */
    public static void pickDate(View field, LocalDate day) {
        DatePickerDialog picker = (DatePickerDialog) touch(field);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> !picker.isShowing());
    }

    /** Taps a shown view and lets the app answer. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null || !view.isShown()) {
            throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        Harness.waitFor(() -> true);
    }

    // FINDING WHAT SHOWS ==================================================

    /** The first view under root (itself included) of the type that passes the test, in layout order; or null. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at the position of the list, scrolled into sight. */
    public static RecyclerView.ViewHolder scrolledTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return await(() -> list.findViewHolderForAdapterPosition(position));
    }

    /** Waits for the value and returns it. */
    public static <T> T await(Supplier<T> value) {
        List<T> found = new ArrayList<>();
        Harness.waitFor(() -> {
            T t = value.get();
            return t != null && found.add(t);
        });
        return found.get(0);
    }
}
