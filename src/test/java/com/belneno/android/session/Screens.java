package com.belneno.android.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.widget.BelnenoNavigationDrawer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The session area's ways of using the screens as a user does. */
final class Screens {

    private Screens() {
    }

    /**
     * Waits as Harness.waitFor does, drawing the window at each step as the device does every
     * frame: the drawer slides (ViewDragHelper) only while it is drawn.
     */
    static void waitDrawn(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Harness.waitFor(() -> {
            decor.draw(new Canvas(bitmap));
            return condition.getAsBoolean();
        });
    }

    /**
     * Taps a view bound with ButterKnife's @OnClick and lets the main thread run: its listener
     * turns off all such clicks until a posted task turns them on again, and a test that ended
     * before that task ran would leave them off for the tests after it.
     */
    static void tap(View view) {
        view.performClick();
        Harness.waitFor(() -> true);
    }

    /** Starts the app again as the launcher does: a kept session goes on to the main screen. */
    static MainActivity restart() {
        Harness.closeApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The texts shown in a dialog, in layout order. */
    static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static BelnenoNavigationDrawer drawer(Activity activity) {
        return (BelnenoNavigationDrawer) activity.findViewById(R.id.drawer_layout);
    }

    /** Taps the drawer toggle in the toolbar and waits until the drawer is open. */
    static void openDrawer(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        View toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (TextUtils.equals(child.getContentDescription(), toolbar.getNavigationContentDescription())) {
                toggle = child;
            }
        }
        toggle.performClick();
        waitDrawn(activity, () -> drawer(activity).isDrawerOpen(GravityCompat.START));
    }

    /** Taps the drawer row of the item, as shown in the open drawer. */
    static void tapDrawerItem(Activity activity, NavDrawerItem item) {
        ListView list = (ListView) activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getTag() == item) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError(item + " is not shown in the drawer");
    }
}
