/*
 * Base screen for picking a weight on a horizontal ruler. It inflates fragment_ruler_list,
 * attaches its adapter with a horizontal LinearLayoutManager, and routes the confirm button to the
 * subclass's logWeight. Subclasses call setupRuler to create the CenterLockListener that tracks
 * the centered item. That listener reports back through onCenterPositionChanged, which renders the
 * number with a smaller gray units suffix, and subclasses read its current item when saving.
 * setupRuler needs mRulerList, so it must follow onViewCreated.
 */
package com.belneno.android.ui.fragment.home.goals.logging_lose_weight;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.adapter.CenterLockListener;
import com.belneno.android.ui.adapter.horizontal.HorizontalRulerAdapter;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.StringUtils;

import javax.inject.Inject;

public abstract class RulerFragment extends SmoothProgressBarFragment implements CenterLockListener.CenterLockDelegate {
    /**
     * Instance constant used by subclasses as the fallback ruler position when no weight is known.
     */
    public final int START_POSITION = 1;
    /**
     * Ruler length passed to every setupRuler call in this package.
     */
    public static final int TOTAL_ITEM_COUNT = 500;

    @InjectView(R.id.ruler_list)
    RecyclerView mRulerList;

    @InjectView(R.id.weight_label_textview)
    TextView weightLabel;

    @InjectView(R.id.lose_count_text_view)
    TextView mLoseCountTextView;

    @InjectView(R.id.number_title)
    TextView mNumberTitle;

    @InjectView(R.id.line_item)
    View mCenterLine;

    @InjectView(R.id.confirm_button)
    TypefaceCompatButton mConfirmButton;


    protected HorizontalRulerAdapter adapter;
    /**
     * Null until setupRuler runs; subclass logWeight implementations read its current item, so
     * setupRuler must be called before the confirm button is pressed.
     */
    protected CenterLockListener centerLockListener;
    @Inject LatestGoalRefreshable mLatestGoalRefreshable;

    public RulerFragment() {
        // One adapter per fragment instance, reused each time the view is recreated.
        this.adapter = new HorizontalRulerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ruler_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // Without an activity, no layout manager, adapter or click listener is installed.
        if (activity != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRulerList.setLayoutManager(layoutManager);
            mRulerList.setAdapter(adapter);
            mConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logWeight();
                }
            });
        }
    }

    public final void setupRuler(int startPosition, int goalPosition, int totalItemCount) {
        // Each call replaces the previous listener, so the latest start and goal positions take
        // effect.
        centerLockListener = new CenterLockListener(this, mRulerList, startPosition, goalPosition, totalItemCount);
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Weight";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Weight ruler";
    }

    @Override
    public void onCenterPositionChanged(int position) {
        String number = String.valueOf(position);
        String units = getString(R.string.units_lbs);
        String text = number + units;

        SpannableStringBuilder numberSpan = StringUtils.stringToSpannable(text);
        // For position 152 the text is "152" followed by the units string. Both spans cover only
        // the units part, from index 3 to the end, shrinking it to half size and coloring it light
        // gray.
        numberSpan.setSpan(new RelativeSizeSpan(0.50f), number.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberSpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.belneno_gray_light1)), number.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mNumberTitle.setText(numberSpan);
    }

    public abstract void logWeight();

}
