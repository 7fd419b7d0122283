package com.belneno.android.onboarding;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belneno.android.Harness;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** What the onboarding tests share: the ways into the screens of this area, and a finger on the ruler. */
final class Onboarding {

    /** Row of the settings list that opens the interests (SettingsAdapter's order). */
    static final int SETTINGS_INTERESTS = 2;
    /** Row of the settings list that opens "Select new goal". */
    static final int SETTINGS_SELECT_NEW_GOAL = 5;

    private Onboarding() {
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Waits until the Goals tab shows a screen of the given class, and returns it. */
    static <T extends Fragment> T waitForGoalsChild(MainActivity main, Class<T> type) {
        Harness.waitFor(() -> type.isInstance(Screens.goalsChild(main)) && Screens.goalsChild(main).getView() != null);
        return type.cast(Screens.goalsChild(main));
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
            // The pager settles page by page as frames are drawn (Harness.waitFor draws them).
            ViewPager pager = (ViewPager) ruler;
            Harness.waitFor(() -> pager.getScrollX()
                    == pager.getCurrentItem() * (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin()));
        } else {
            Harness.waitFor(() -> ((RecyclerView) ruler).getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        }
        Harness.waitFor(() -> true);
    }
}
