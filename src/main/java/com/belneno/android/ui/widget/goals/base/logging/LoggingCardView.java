/*
 * Card that shows a question title, a list, and a close and confirm pair, and forwards taps on
 * those two buttons to one registered listener. Each constructor runs init, which inflates the
 * layout into the card, binds the child views, starts the confirm button inactive and applies the
 * card styling. The host then supplies a layout manager and adapter for the list. It drives the
 * confirm button's active, progress and state-change look through the public methods, which act on
 * the bound views and so need init to have finished.
 */
package com.belneno.android.ui.widget.goals.base.logging;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.anim.AnimationFactory;

public class LoggingCardView extends CardView {

    private static final String TAG = LoggingCardView.class.getSimpleName();
    private static final int VIEW_LAYOUT = R.layout.logging_card_view;

    @InjectView(R.id.close_button)
    TypefaceTextView mCloseButton;

    @InjectView(R.id.question_title)
    TypefaceTextView mQuestionTitle;

    @InjectView(R.id.cunfirm_button)
    EventStateButton mConfirmButton;

    @InjectView(R.id.logging_recycler_view)
    RecyclerView mLoggingRecyclerView;

    /**
     * Receiver of close and confirm taps; while it is null, taps on those buttons do nothing.
     */
    OnLoggingViewButtonsClickListener mButtonsClickListener;

    private Context context;

    public LoggingCardView(Context context) {
        super(context);
        init(context);
    }

    public LoggingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoggingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflation has to come first, because binding searches this card's own hierarchy, and
        // attachToRoot true makes the inflated views its children.
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this, true);
        ButterKnife.inject(this);

        mConfirmButton.setText(R.string.save, R.string.pick_one);
        // The confirm button stays inactive until the host calls setConfirmButtonState or
        // changeConfirmButtonState.
        mConfirmButton.setActive(false);

        initCardView();
    }

    private void initCardView() {
        setCardBackgroundColor(getResources().getColor(R.color.white));
        setRadius(getResources().getDimension(R.dimen.k_size));
        setCardElevation(getResources().getDimension(R.dimen.k_size));
        setUseCompatPadding(true);
    }

    @OnClick(R.id.cunfirm_button)
    public void onClickSaveButton() {
        performClickSaveButton();
    }

    @OnClick(R.id.close_button)
    public void onClickCloseButton() {
        performClickCloseButton();
    }

    public void setQuestionTitle(@StringRes int stringId) {
        // -1 means no title, so the title view is hidden instead of given text; any other value is
        // used as a string resource.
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


    public void performClickSaveButton() {
        if (mButtonsClickListener != null) {
            mButtonsClickListener.onClickLoggingConfirmButton();
        }
    }

    public void showProgress(boolean show) {
        mConfirmButton.showProgress(show);
    }

    public interface OnLoggingViewButtonsClickListener {
        void onClickLoggingCloseButton();

        void onClickLoggingConfirmButton();
    }

    public void setButtonsClickListener(OnLoggingViewButtonsClickListener buttonsClickListener) {
        mButtonsClickListener = buttonsClickListener;
    }

    /**
     * A null manager is ignored, keeping whatever the list already has; setAdapter below follows
     * the same rule.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager != null) mLoggingRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) mLoggingRecyclerView.setAdapter(adapter);
    }

    public void changeConfirmButtonState(boolean state) {
        // Reads the state before changing it and calls startStateChanging only when that earlier
        // state was false. For example, false to true changes the state and starts the transition,
        // while true to false changes it without starting.
        boolean start = mConfirmButton.getState();
        mConfirmButton.changeStateTo(state);
        if (!start) mConfirmButton.startStateChanging();
    }

    public void shakeAnimConfirmButton() {
        AnimationFactory.shakeAnimation(mConfirmButton);
    }

    public void setConfirmButtonState(boolean state) {
        mConfirmButton.setActive(state);
    }
}
