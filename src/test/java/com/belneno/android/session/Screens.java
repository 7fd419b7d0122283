package com.belneno.android.session;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.widget.BelnenoNavigationDrawer;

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
