/*
 * Card asking whether the user slept well, with a close button, yes and no buttons, and a subtitle
 * and image text that are updated once an answer is known. init inflates the layout and applies
 * card styling in every case; outside the layout editor it also binds the views, makes the card
 * the click listener for both answer buttons and calls setup() to give them icon labels and an
 * inactive start. A tap on an answer button whose getState() is false is forwarded to the
 * registered listener, while a tap on one already in that state shakes it and then behaves like
 * close. The host reports the saved answer through setWellRested or through setup with a day list,
 * and toggles progress on both buttons.
 */
package com.belneno.android.ui.widget.goals.base.logging;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.StringUtils;
import com.belneno.android.util.anim.AnimationFactory;
import com.belneno.android.util.anim.SimpleAnimatorListener;

import java.util.Calendar;
import java.util.List;

public class LoggingSleepCardView extends CardView implements View.OnClickListener {

    private static final String TAG = LoggingSleepCardView.class.getSimpleName();
    private static final int VIEW_LAYOUT = R.layout.logging_sleep_card_view;

    private static final int[] BUTTONS_LABELS = {R.string.yes, R.string.no};

    @InjectView(R.id.close_button)
    TypefaceTextView mCloseButton;

    @InjectView(R.id.question_title)
    TypefaceTextView mQuestionTitle;

    @InjectView(R.id.question_sub_title)
    TypefaceTextView mQuestionSubTitle;

    @InjectView(R.id.image_text_view)
    TypefaceTextView mImageTextView;

    @InjectView(R.id.yes_sleep_button)
    EventButton mYesSleepButton;

    @InjectView(R.id.no_sleep_button)
    EventButton mNoSleepButton;

    /**
     * Receives close, yes and no taps; while it is null those taps are dropped, though the shake
     * on an already-set button still plays.
     */
    OnLoggingViewButtonsClickListener mButtonsClickListener;

    /**
     * Stored only; the interface declares no methods, so nothing is ever called on it.
     */
    OnLoggingActionsListener mActionsListener;

    private Context context;

    public LoggingSleepCardView(Context context) {
        super(context);
        init(context);
    }

    public LoggingSleepCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoggingSleepCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this, true);

        // In the layout editor, binding and setup are skipped, so the bound fields stay null there
        // and only inflation and card styling run.
        if (!isInEditMode()) {
            ButterKnife.inject(this);

            // Set here rather than through the binder, so both taps land in onClick below.
            mYesSleepButton.setOnClickListener(this);
            mNoSleepButton.setOnClickListener(this);

            setup();
        }
        initCardView();
    }

    private void initCardView() {
        setCardBackgroundColor(ColorUtils.getColor(getContext(), R.color.white));
        setRadius(getResources().getDimension(R.dimen.k_size));
        setCardElevation(getResources().getDimension(R.dimen.k_size));
        setUseCompatPadding(true);
    }

    public void setup() {
        // Index 0 of BUTTONS_LABELS is the yes label and index 1 the no label; each is paired with
        // its icon string.
        mYesSleepButton.setTexts(StringUtils.getSpannableIconLabels(R.string.svg_icon_check, BUTTONS_LABELS[0]));
        mNoSleepButton.setTexts(StringUtils.getSpannableIconLabels(R.string.svg_icon_close, BUTTONS_LABELS[1]));

        // Both buttons start inactive until setWellRested marks one of them.
        setButtonsStates(false, false);
    }

    @OnClick(R.id.close_button)
    public void onClickCloseButton() {
        performClickCloseButton();
    }

    public void setQuestionTitle(@StringRes int stringId) {
        if (stringId != -1) {
            mQuestionTitle.setText(stringId);
        } else {
            mQuestionTitle.setVisibility(GONE);
        }
    }

    public void performClickCloseButton() {
        if (mButtonsClickListener != null) {
            mButtonsClickListener.onClickLoggingCloseButton();
        }
    }

    public interface OnLoggingViewButtonsClickListener {
        void onClickLoggingCloseButton();

        void onClickLoggingYesButton();

        void onClickLoggingNoButton();
    }

    public void setButtonsClickListener(OnLoggingViewButtonsClickListener buttonsClickListener) {
        mButtonsClickListener = buttonsClickListener;
    }

    public void clearUI() {

    }


    public interface OnLoggingActionsListener {
    }

    public void setActionsListener(OnLoggingActionsListener actionsListener) {
        mActionsListener = actionsListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes_sleep_button:
                // If getState() is false, the answer goes to the listener. If it is true, the
                // button shakes and the card closes through performClickCloseButton once the
                // animation ends.
                if (!mYesSleepButton.getState()) {
                    if (mButtonsClickListener != null) mButtonsClickListener.onClickLoggingYesButton();
                }
                else AnimationFactory.shakeAnimation(mYesSleepButton,
                        new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                performClickCloseButton();
                            }
                        });
                break;
            case R.id.no_sleep_button:
                // Same rule as the yes branch, applied to the no answer.
                if (!mNoSleepButton.getState()) {
                    if (mButtonsClickListener != null) mButtonsClickListener.onClickLoggingNoButton();
                }
                else AnimationFactory.shakeAnimation(mNoSleepButton,
                        new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                performClickCloseButton();
                            }
                        });
                break;

            default: break;
        }
    }

    private void setButtonsStates(boolean isYes, boolean isNo) {
        mYesSleepButton.setActive(isYes);
        mNoSleepButton.setActive(isNo);
    }

    private void showProgress() {
        mYesSleepButton.showProgress(true);
        mNoSleepButton.showProgress(true);
    }

    private void hideProgress() {
        mYesSleepButton.showProgress(false);
        mNoSleepButton.showProgress(false);
    }

    /**
     * Days without a date are skipped. A day counts as today when its date equals the current
     * one. If several days match, the last one decides the buttons.
     */
    public void setup(Goal.SleepsByDateResponse dataItem) {
        List<Goal.SleepsByDateResponse.Day> loggedDays = dataItem.getListDays();
        // Matching uses year and day of year in the default time zone and locale and ignores the
        // time of day, so any time on the current date counts. If no day matches, the buttons keep
        // their current state.
        Calendar currentDay = Calendar.getInstance();
        Calendar logged = Calendar.getInstance();

        for (Goal.SleepsByDateResponse.Day loggedDay : loggedDays) {
            if (loggedDay.getDate() != null) {
                logged.setTime(loggedDay.getDate());
                if (currentDay.get(Calendar.YEAR) == logged.get(Calendar.YEAR)
                        && currentDay.get(Calendar.DAY_OF_YEAR) == logged.get(Calendar.DAY_OF_YEAR)) {
                    setWellRested(loggedDay.isWellRested());
                }
            }
        }
    }

    public void setWellRested(boolean wellRested) {
        // Ends any progress and marks exactly one button active (true turns yes on and no off). It
        // then shows the image text with the matching subtitle.
        hideProgress();
        setButtonsStates(wellRested, !wellRested);
        mImageTextView.setVisibility(VISIBLE);
        if (wellRested)
            mQuestionSubTitle.setText(R.string.log_sleep_well_rested);
        else
            mQuestionSubTitle.setText(R.string.log_sleep_not_well_rested);
    }

    public void setSleepButtonsProgress(boolean show) {
        // Applies the same progress flag to both answer buttons together.
        if (show) showProgress();
        else hideProgress();
    }
}
