/*
 * Fragment for the stress reduction goal. It fills its adapter from water, activity, sleep and
 * stress responses. Water, activity and sleep days are appended as list items. The stress response
 * only picks the header: a logged header for today's stress level when there is one, otherwise a
 * NONE header. Each handler calls the base class first, and most pass mGoal to the adapter before
 * changing it.
 */
package com.belneno.android.ui.fragment.home.goals;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.StressHeader;
import com.belneno.android.model.StressHeaderTypeV3;
import com.belneno.android.ui.fragment.home.base.BaseGoalFragment;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetSleepByDay;

import java.util.Calendar;

public class StressGoalFragment extends BaseGoalFragment implements OnGetSleepByDay {

    /**
     * Stores GoalType.StressReductionGoal in the arguments under the key "type".
     */
    public static StressGoalFragment newInstance() {
        StressGoalFragment fragment = new StressGoalFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", GoalType.StressReductionGoal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onGetWaterByDateResponse(Goal.WaterByDateResponse waterByDateResponse) {
        super.onGetWaterByDateResponse(waterByDateResponse);
        getAdapter().setGoal(mGoal).addItems(waterByDateResponse);
    }

    @Override
    public void onGetStressByDateResponse(Goal.StressesByDateResponse stressesByDateResponse) {
        super.onGetStressByDateResponse(stressesByDateResponse);

        // Days are scanned in the order the response gives them, and the method returns at the
        // first day dated today whose level matches a StressHeaderTypeV3. Calendar.getInstance
        // uses the device's default time zone, so "today" is local. For example, a today entry
        // with level 2 yields the value whose getLevel() returns 2, marked as logged.
        for (Goal.StressesByDateResponse.Day day : stressesByDateResponse.getListDays()) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(day.getDate());

            Calendar cal2 = Calendar.getInstance();
            // The year and day of the year are compared with the current date.
            if (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)
                    && cal2.get(Calendar.DAY_OF_YEAR) == cal1.get(Calendar.DAY_OF_YEAR)) {
                int level = day.getLevel();

                // If no value has the day's level, the outer loop keeps going through later days
                // instead of stopping.
                for (StressHeaderTypeV3 v : StressHeaderTypeV3.values()) {
                    if (v.getLevel() == level) {

                        StressHeader stressHeader = new StressHeader(v);
                        stressHeader.setLogged(true);
                        getAdapter().setGoal(mGoal).setHeader(stressHeader);
                        return;
                    }
                }
            }
        }

        // if we end up here, that means we should show default stress header
        StressHeader stressHeader = new StressHeader(StressHeaderTypeV3.NONE);
        getAdapter().setHeader(stressHeader);
    }

    @Override
    public void onGetActivityByDateResponse(Goal.ActivityByDateResponse activityByDateResponse) {
        super.onGetActivityByDateResponse(activityByDateResponse);
        getAdapter().setGoal(mGoal).addItems(activityByDateResponse);
    }

    @Override
    public void onGetSleepByDateResponse(Goal.SleepsByDateResponse sleepsByDateResponse) {
        super.onGetSleepByDateResponse(sleepsByDateResponse);
        getAdapter().setGoal(mGoal).addItems(sleepsByDateResponse);
    }
}
