/*
 * Fragment that shows the set-goal layout and has one button. The button posts a SetGoalEvent on
 * the default EventBus, and whatever subscribers are registered there handle what comes next.
 */
package com.belneno.android.ui.fragment.startup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.event.SetGoalEvent;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;

import org.greenrobot.eventbus.EventBus;

public class SetGoalFragment extends BaseBelnenoFragment {
    public static final String TAG = SetGoalFragment.class.getSimpleName();

    public static SetGoalFragment newInstance() {
        return new SetGoalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_goal, container, false);
    }

    @OnClick(R.id.set_personal_goal)
    public void onSetPersonalGoalClick() {
        // Posts a new event object on each click. Nothing is returned or awaited, and if no
        // subscriber is registered the click has no visible effect.
        EventBus.getDefault().post(new SetGoalEvent());
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Set Goal";
    }

}
