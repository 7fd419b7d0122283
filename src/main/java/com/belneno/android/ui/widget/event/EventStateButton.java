/*
 * Renders a button that switches between an active and a passive look and can swap its label for a
 * three-dot progress indicator. A state change sets mState first, then runs one shared 700 ms
 * animator that blends the background and text color from the old look to the new one, while
 * changeText swaps the label. The progress text is one fixed spannable of three dots, each wrapped
 * in a JumpingSpan whose x and y offsets are driven by ObjectAnimators. The jumps live in
 * mAnimatorSet, and the slide-in and slide-out animators are built anew on each call. init uses
 * mAnimatorSet, which works because field initializers run before the constructor body calls init.
 */
package com.belneno.android.ui.widget.event;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.anim.SimpleAnimatorListener;
import com.belneno.android.util.typeface.TypefaceManager;

public class EventStateButton extends TypefaceCompatButton {

    /**
     * Color transition length in milliseconds, used by every state change through the single
     * shared animator.
     */
    private final long DURATION = 700;

    /**
     * Current look, where true means active; each state method assigns it before animating,
     * because the color listener reads it to pick the blend direction.
     */
    private boolean mState;

    private int mActiveColor;
    private int mPassiveColor;

    private ValueAnimator mColorAnimator;

    private int mActiveTextColor;
    private int mPassiveTextColor;

    private String mActiveText;
    private String mPassiveText;

    private int mJumpHeight;
    private JumpingSpan mDotOne;
    private JumpingSpan mDotTwo;
    private JumpingSpan mDotThree;
    private SpannableString mSpannable;

    private float mTextWidth;

    /**
     * Starts true and flips as soon as a slide starts, not when the slide ends.
     */
    private boolean mIsHideDots = true;


    public EventStateButton(Context context) {
        this(context, null);
    }

    public EventStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public EventStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setTypeface(TypefaceManager.PROXIMA_REGULAR.getTypeface(), Typeface.NORMAL);

        init();
    }

    public void init() {

        mActiveColor = ContextCompat.getColor(getContext(), R.color.belneno_button_active);
        mPassiveColor = ContextCompat.getColor(getContext(), R.color.belneno_button_passive);

        mActiveTextColor = ContextCompat.getColor(getContext(), R.color.belneno_button_active_text_color);
        mPassiveTextColor = ContextCompat.getColor(getContext(), R.color.belneno_button_passive_text_color);

        // A third of the text size in pixels; for 42 px text each dot rises 14 px at the peak of
        // its jump.
        mJumpHeight = (int) (getTextSize() / 3);

        mDotOne = new JumpingSpan();
        mDotTwo = new JumpingSpan();
        mDotThree = new JumpingSpan();

        // One spannable reused for every progress display, so the spans and their animated offsets
        // carry over between shows.
        mSpannable = new SpannableString("...");
        mSpannable.setSpan(mDotOne, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(mDotTwo, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(mDotThree, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new RelativeSizeSpan(4.0f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Measured with the plain paint and scaled by the 4x span, so the hide and show offsets are
        // whole multiples of one drawn dot width.
        mTextWidth = getPaint().measureText(".", 0, 1) * 4.0f;

        // Only the first dot's jump invalidates the view; the other two share its 600 ms period,
        // so each redraw also picks up their offsets. Start delays of 0, 100 and 200 ms stagger
        // the dots into a wave.
        ObjectAnimator dotOneJumpAnimator = createDotJumpAnimator(mDotOne, 0);
        dotOneJumpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        mAnimatorSet.playTogether(dotOneJumpAnimator, createDotJumpAnimator(mDotTwo, 100), createDotJumpAnimator(mDotThree, 200));
    }

    public void setActiveColor(@ColorRes int activeColor) {
        mActiveColor = ContextCompat.getColor(getContext(), activeColor);
    }

    public void setPassiveColor(@ColorRes int passiveColor) {
        mPassiveColor = ContextCompat.getColor(getContext(), passiveColor);
    }

    /**
     * Does nothing when the state is already as asked, so no animation or label reset runs.
     */
    public void setState(boolean state) {
        if (mState != state) {
            mState = state;
            changeColorAnimator().start();
            changeText();
        }
    }

    public boolean getState() {
        return mState;
    }

    /**
     * Always flips and animates, unlike setState.
     */
    public void changeState() {
        mState = !mState;
        changeColorAnimator().start();
        changeText();
    }

    /**
     * Updates the state and label but leaves the colors alone; startStateChanging can play the
     * blend later. Returns this for chaining.
     */
    public EventStateButton changeStateTo(boolean state) {
        if (mState != state) {
            mState = state;
            changeText();
        }
        return this;
    }

    public void startStateChanging() {
        changeColorAnimator().start();
    }

    public ValueAnimator getColorAnimator() {
        return changeColorAnimator();
    }

    /**
     * Leaves the current text, dots included, unless both labels have been supplied.
     */
    private void changeText() {
        if (mActiveText != null && mPassiveText != null) {
            setText(mState ? mActiveText : mPassiveText);
        }
    }

    /**
     * Sets the dots before sliding them in; on hide the label is restored first, while the hide
     * slide and the last jumps still run on the dot spans.
     */
    public void showProgress(boolean isShow) {
        if (isShow) {
            setText(mSpannable, TextView.BufferType.SPANNABLE);
            showAndPlay();
        } else {
            changeText();
            hideAndStop();
        }
    }

    public boolean isProgressShown() {
        return !isProgressHidden();
    }

    public boolean isProgressHidden() {
        return mIsHideDots;
    }

    /**
     * Applies colors at once with no animation, and replaces the text only with a non-empty label.
     */
    public void setActive(boolean isActive) {
        if (isActive) {
            ViewUtil.colorDrawable(this, mActiveColor);
            setTextColor(mActiveTextColor);
            if (!TextUtils.isEmpty(mActiveText)) {
                setText(mActiveText);
            }
        } else {
            ViewUtil.colorDrawable(this, mPassiveColor);
            setTextColor(mPassiveTextColor);
            if (!TextUtils.isEmpty(mPassiveText)) {
                setText(mPassiveText);
            }
        }
        mState = isActive;
    }

    /**
     * Only stores the labels; the visible text changes on the next state change, setActive or
     * progress hide. This overload takes passive first, while the two-int overload takes active
     * first.
     */
    public void setText(String passiveText, String activeText) {
        mPassiveText = passiveText;
        mActiveText = activeText;
    }

    /**
     * Index 0 is the passive label and index 1 the active one; an array shorter than two throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setText(String[] labels) {
        mPassiveText = labels[0];
        mActiveText = labels[1];
    }

    public void setText(@StringRes int[] labels) {
        mPassiveText = getResources().getString(labels[0]);
        mActiveText = getResources().getString(labels[1]);
    }

    public void setText(@StringRes int activeText, @StringRes int passiveText) {
        mActiveText = getResources().getString(activeText);
        mPassiveText = getResources().getString(passiveText);
    }

    /**
     * Built once and reused by every state change, so each listener is attached only once.
     */
    private ValueAnimator changeColorAnimator() {
        if (mColorAnimator == null) {
            mColorAnimator = ValueAnimator.ofFloat(0, 1);
            mColorAnimator.setDuration(DURATION);
            mColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float position = animation.getAnimatedFraction();

                    // mState already holds the new state, so with mState true the blend runs from
                    // passive to active: fraction 0 gives the passive color and 1 the active one.
                    int btnBlended = ViewUtil.blendColors(
                            mState ? mPassiveColor : mActiveColor,
                            mState ? mActiveColor : mPassiveColor,
                            position);

                    ViewUtil.colorDrawable(EventStateButton.this, btnBlended);

                    int textBlended = ViewUtil.blendColors(
                            mState ? mPassiveTextColor : mActiveTextColor,
                            mState ? mActiveTextColor : mPassiveTextColor,
                            position);
                    EventStateButton.this.setTextColor(textBlended);
                }
            });
            mColorAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clears the pressed highlight once the new colors are fully applied.
                    setPressed(false);
                }
            });
        }
        return mColorAnimator;
    }


    /**
     * Length of one jump cycle in milliseconds; horizontal slides take a third of it, 200 ms.
     */
    private final int PERIOD = 600;

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    /**
     * Draws its character shifted by translationX and translationY while reporting the unshifted
     * width, so moving a dot never changes the line layout. ObjectAnimator reaches the offsets
     * through the setter names translationX and translationY.
     */
    private class JumpingSpan extends ReplacementSpan {
        private float translationX = 0f;
        private float translationY = 0f;

        @Override
        public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            return (int) paint.measureText(charSequence, start, end);
        }

        @Override
        public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(charSequence, start, end, x + translationX, y + translationY, paint);
        }

        public void setTranslationX(float translationX) {
            this.translationX = translationX;
        }

        public void setTranslationY(float translationY) {
            this.translationY = translationY;
        }
    }

    /**
     * Restores the infinite repeats that stop clears, then starts the set.
     */
    public void startProgress() {
        setAllAnimationsRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet.start();
    }

    private ObjectAnimator createDotJumpAnimator(JumpingSpan jumpingSpan, long startDelay) {
        ObjectAnimator jumpAnimator = ObjectAnimator.ofFloat(jumpingSpan, "translationY", 0, -mJumpHeight);
        jumpAnimator.setEvaluator(new TypeEvaluator<Number>() {
            @Override
            public Number evaluate(float fraction, Number startValue, Number endValue) {
                // Uses only the positive half of a sine. At fraction 0.25 the factor is 1, which
                // is the full height up. From 0.5 to 1 the sine is negative and clamps to 0, so
                // each 600 ms cycle is 300 ms of jump and 300 ms of rest.
                return Math.max(0, Math.sin(fraction * Math.PI * 2)) * (endValue.floatValue() - startValue.floatValue());
            }
        });
        jumpAnimator.setDuration(PERIOD);
        jumpAnimator.setStartDelay(startDelay);
        jumpAnimator.setRepeatCount(ValueAnimator.INFINITE);
        jumpAnimator.setRepeatMode(ObjectAnimator.RESTART);
        return jumpAnimator;
    }

    /**
     * Sets the repeat count to 0 instead of cancelling, so each running jump finishes its current
     * cycle and then ends.
     */
    public void stop() {
        setAllAnimationsRepeatCount(0);
    }

    private void setAllAnimationsRepeatCount(int repeatCount) {
        for (Animator animation : mAnimatorSet.getChildAnimations()) {
            if (animation instanceof ObjectAnimator) {
                ((ObjectAnimator) animation).setRepeatCount(repeatCount);
            }
        }
    }

    /**
     * Slides dot three left by two dot widths and dot two by one, so both come to rest over dot
     * one. Only the dot-two animator invalidates, and that redraws dot three as well. For example,
     * if a dot measures 5 px, mTextWidth is 20, so dot three moves from 0 to -40 and dot two from
     * 0 to -20 over 200 ms.
     */
    public void hide() {

        createDotHideAnimator(mDotThree, 2).start();
        ObjectAnimator dotTwoMoveRightToLeft = createDotHideAnimator(mDotTwo, 1);
        dotTwoMoveRightToLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        dotTwoMoveRightToLeft.start();
        mIsHideDots = true;
    }

    /**
     * Reverses hide: the dots start stacked on dot one and slide back to offset 0.
     */
    public void show() {
        ObjectAnimator dotThreeMoveRightToLeft = createDotShowAnimator(mDotThree, 2);
        dotThreeMoveRightToLeft.start();
        ObjectAnimator dotTwoMoveRightToLeft = createDotShowAnimator(mDotTwo, 1);
        dotTwoMoveRightToLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        dotTwoMoveRightToLeft.start();
        mIsHideDots = false;
    }

    private ObjectAnimator createDotHideAnimator(JumpingSpan span, float multiply) {
        return createDotHorizontalAnimator(span, 0, -mTextWidth * multiply);
    }

    private ObjectAnimator createDotShowAnimator(JumpingSpan span, int multiply) {
        return createDotHorizontalAnimator(span, -mTextWidth * multiply, 0);
    }

    private ObjectAnimator createDotHorizontalAnimator(JumpingSpan span, float from, float to) {
        ObjectAnimator dotThreeMoveRightToLeft = ObjectAnimator.ofFloat(span, "translationX", from, to);
        dotThreeMoveRightToLeft.setDuration(PERIOD / 3);
        return dotThreeMoveRightToLeft;
    }

    public void showAndPlay() {
        show();
        startProgress();
    }

    public void hideAndStop() {
        hide();
        stop();
    }

}
