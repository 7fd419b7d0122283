/*
 * Card that inflates its own layout of a background image, a title, a details text and a details
 * button into itself, then binds those children through ButterKnife. Callers fill the image and
 * both labels from resource ids and reach the button directly.
 */
package com.belneno.android.ui.widget.goal;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;

public class GoalSelectionCardView extends FrameLayout {

    @InjectView(R.id.goal_selection_background)
    ImageView imageView;
    @InjectView(R.id.goal_selection_title_label)
    TextView titleLabel;
    @InjectView(R.id.goal_selection_details_label)
    TextView detailsLabel;
    @InjectView(R.id.goal_selection_details_button)
    public Button detailsButton;

    /**
     * Every constructor chains down to the three-argument one, so init runs exactly once per
     * instance.
     */
    public GoalSelectionCardView(Context context) {
        this(context, null);
    }

    public GoalSelectionCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalSelectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to the card, and this must
        // happen before inject, because injection looks the ids up among those children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_goal_selection, this);
        ButterKnife.inject(this);
    }

    /**
     * This int overload sets the image of the inner ImageView; it does not change the
     * FrameLayout's own background.
     */
    public void setBackground(@DrawableRes int resid) {
        imageView.setImageResource(resid);
    }

    public void setGoalTitle(@StringRes int resId) {
        titleLabel.setText(resId);
    }

    public void setGoalDetails(@StringRes int resId) {
        detailsLabel.setText(resId);
    }

}
