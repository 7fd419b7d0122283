package com.belneno.android.util.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Small view animations used across the app.
 */
public final class AnimationFactory {

    private static final long SHAKE_DURATION = 500L;
    private static final long RIPPLE_DURATION = 200L;

    private AnimationFactory() {
    }

    /**
     * A sideways shake, for input that was refused.
     */
    public static void shakeAnimation(View view) {
        shakeAnimation(view, SHAKE_DURATION);
    }

    public static void shakeAnimation(View view, long duration) {
        createShake(view, duration).start();
    }

    public static void shakeAnimation(View view, Animator.AnimatorListener listener) {
        ObjectAnimator shake = createShake(view, SHAKE_DURATION);
        shake.addListener(listener);
        shake.start();
    }

    private static ObjectAnimator createShake(View view, long duration) {
        float d = view.getResources().getDisplayMetrics().density;
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "translationX",
                0, 10 * d, -10 * d, 8 * d, -8 * d, 4 * d, -4 * d, 0);
        shake.setDuration(duration);
        return shake;
    }

    /**
     * Turns the view round and round until the returned animator is cancelled.
     */
    public static ObjectAnimator rotateAnimation(View view, long duration) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotate.setDuration(duration);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.start();
        return rotate;
    }

    /**
     * Slides showView in from the right over otherView, which moves out to the left; with show
     * false both move back and showView is hidden at the end. The caller starts the animator.
     */
    public static Animator translationX(final View showView, final boolean show, View otherView) {
        float width = otherView.getWidth();
        AnimatorSet set = new AnimatorSet();
        if (show) {
            showView.setVisibility(View.VISIBLE);
            set.playTogether(ObjectAnimator.ofFloat(showView, "translationX", width, 0f),
                    ObjectAnimator.ofFloat(otherView, "translationX", 0f, -width));
        } else {
            set.playTogether(ObjectAnimator.ofFloat(showView, "translationX", 0f, width),
                    ObjectAnimator.ofFloat(otherView, "translationX", -width, 0f));
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showView.setVisibility(View.INVISIBLE);
                }
            });
        }
        return set;
    }

    public static void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).start();
    }

    /**
     * Shows the pressed state for a moment, so the view's ripple plays as if it was touched.
     */
    public static void forceRippleAnimation(final View view) {
        view.setPressed(true);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setPressed(false);
            }
        }, RIPPLE_DURATION);
    }

    /**
     * Fades the current image out, then fades the new one in.
     */
    public static void animateImageSet(Context context, final ImageView imageView, @DrawableRes final int imageId) {
        final Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setImageResource(imageId);
                imageView.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(fadeOut);
    }
}
