/*
 * One page of the goal intro pager, showing the title and icon of the IntroPagerItems value passed
 * in its arguments. newInstance stores that value under KEY_STRESS_PAGE. onCreateView inflates the
 * layout, binds the views through ButterKnife, then fills them from the argument.
 */
package com.belneno.android.ui.fragment.home.goals.intro;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.adapter.IntroPagerItems;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;

public class IntroPagerItemFragment extends BaseBelnenoFragment {

    private static final String TAG = IntroPagerItemFragment.class.getSimpleName();

    public static final String KEY_STRESS_PAGE = "STRESS_PAGE";

    @InjectView(R.id.mIntroDetails)
    TextView details_textview;
    @InjectView(R.id.mIntroPageIcon)
    ImageView mStressPageIcon;


    public static IntroPagerItemFragment newInstance(IntroPagerItems page) {
        IntroPagerItemFragment f = new IntroPagerItemFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable(KEY_STRESS_PAGE, page);
        f.setArguments(bdl);
        return f;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reduce_stress_pager_item, container, false);
        ButterKnife.inject(this, view);

        // Without a page argument, the views keep their layout defaults.
        IntroPagerItems page = (IntroPagerItems) getArguments().getSerializable(KEY_STRESS_PAGE);

        if (page != null) {
            details_textview.setText(page.getTitle());

            // The icon is loaded through the activity's resources, so loading is skipped when
            // isFinishing reports that activity as finishing. The title is set either way.
            final Activity activity = getActivity();
            if (!isFinishing(activity))
                mStressPageIcon.setImageDrawable(activity.getResources().getDrawable(page.getIconId()));
        }

        return view;
    }

    /**
     * Name and category handed to the base class for tracking.
     */
    @Override protected String getTrackedFragmentName() {
        return "Reduce Stress";
    }

    @Override protected String getTrackedFragmentCategory() {
        return "Stress";
    }
}
