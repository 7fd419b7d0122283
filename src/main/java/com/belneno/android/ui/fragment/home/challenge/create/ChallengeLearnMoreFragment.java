/*
 * Shows an explanatory text for one challenge type. The type is chosen by a string stored in the
 * fragment's arguments under the TAG key. After the parent's view setup, that value picks both the
 * body text and the toolbar title. The subtitle is cleared in every case. Fixed names are returned
 * for tracking.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.CreationBaseFragment;

/**
 * Shows a text describing a challenge type.
 */
public class ChallengeLearnMoreFragment extends CreationBaseFragment {
    /**
     * Also the argument key read in onViewCreated, so callers must store the type string under
     * this key.
     */
    public static final String TAG = "ChallengeLearnMoreFragment";

    /**
     * Only these two values are recognised. Any other string, a missing key, or null arguments
     * leave the text view and the title unchanged.
     */
    private static final String STEPS_CHALLENGE = "LEARN_MORE_STEPS_CHALLENGE";
    private static final String PHOTO_CHALLENGE = "LEARN_MORE_PHOTO_CHALLENGE";

    @InjectView(R.id.challenge_learn_more_text_view)
    TextView textView;

    public static ChallengeLearnMoreFragment newInstance(Bundle args) {
        ChallengeLearnMoreFragment fragment = new ChallengeLearnMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // system attaches the view.
        return inflater.inflate(R.layout.fragment_learn_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            String type = args.getString(TAG);
            if (type != null) {
                switch (type) {
                    case STEPS_CHALLENGE:
                        textView.setText(R.string.challenge_steps_learn_more);
                        setTitle(R.string.steps_challenge);
                        break;

                    case PHOTO_CHALLENGE:
                        textView.setText(R.string.challenge_photo_learn_more);
                        setTitle(R.string.photo_challenge);
                        break;
                }
            }
        }
        // Outside the branches, so the subtitle is cleared even when no type matched.
        setSubtitle(null);
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Learn More";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Challenges";
    }
}
