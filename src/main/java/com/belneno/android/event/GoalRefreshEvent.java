package com.belneno.android.event;

import android.app.Activity;
import android.content.Intent;

import com.belneno.android.util.Constants;

/**
 * Mirrors the onActivityResult arguments so receivers can handle it like an activity result.
 */
public class GoalRefreshEvent {

    public int resultCode;
    public int requestCode;
    public Intent data;

    /**
     * a more explicit way to signal that the goal should be reloaded
     * @return new {@link GoalRefreshEvent}
     */
    public static GoalRefreshEvent reloadGoalEvent() {
        // RESULT_OK with requestCode 2 and no data marks a plain reload.
        final GoalRefreshEvent event = new GoalRefreshEvent();
        event.resultCode = Activity.RESULT_OK;
        event.requestCode = Constants.ActivityResultRequest.RELOAD_GOALS_LIST;
        event.data = null;
        return event;
    }
}
