/*
 * First screen of a goal's intro. It shows a title and details text chosen by the GoalType in its
 * arguments, and on confirm it asks for the paging intro. newInstance stores the type under
 * KEY_GOAL_TYPE and onCreate reads it back. onCreateView then fills the texts and wires the
 * button, so the argument must be present before the view is built.
 */
package com.belneno.android.ui.fragment.home.goals.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.event.IntroEvent;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

import org.greenrobot.eventbus.EventBus;

public class StartIntroFragment extends BaseBelnenoFragment {

    private static final String TAG = StartIntroFragment.class.getSimpleName();

    public static final String KEY_GOAL_TYPE = "GOAL_TYPE";

    @InjectView(R.id.confirm_button)
    AppCompatButton mConfirmButton;

    @InjectView(R.id.tvIntroTitle)
    TypefaceTextView tvIntroTitle;

    @InjectView(R.id.tvIntroDetails)
    TypefaceTextView tvIntroDetails;

    private GoalType mGoalType;

    public static StartIntroFragment newInstance(GoalType goalType) {
        StartIntroFragment f = new StartIntroFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable(KEY_GOAL_TYPE, goalType);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The goal type is kept in a field because both the texts and the click handler use it.
        mGoalType = (GoalType) getArguments().getSerializable(KEY_GOAL_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_start, container, false);
        ButterKnife.inject(this, view);

        // Both texts are string resource ids supplied by the goal type, so each GoalType carries
        // its own intro wording.
        tvIntroTitle.setText(mGoalType.getIntroTitleId());
        tvIntroDetails.setText(mGoalType.getIntroDetailsId());

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            // Posts a PAGING IntroEvent carrying this goal type on the default EventBus, so a
            // subscriber can open the pager for the same goal.
            @Override public void onClick(View v) {
                EventBus.getDefault().post(new IntroEvent(mGoalType, IntroEvent.IntroEventType.PAGING));
            }
        });

        return view;
    }

    /**
     * Name and category handed to the base class for tracking.
     */
    @Override protected String getTrackedFragmentName() {
        return "Start intro";
    }

    @Override protected String getTrackedFragmentCategory() {
        return "Start Goal";
    }
}
