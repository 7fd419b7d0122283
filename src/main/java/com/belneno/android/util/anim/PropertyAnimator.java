/*
 * Wraps one ObjectAnimator so that its duration, listeners and start can be set in a single chain.
 * Each of those calls passes straight to the animator and returns this wrapper. The private
 * constructor makes ofFloat the only way to get an instance.
 */
package com.belneno.android.util.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * Chained set-up of an ObjectAnimator: ofFloat(...).setDuration(...).addListener(...).start().
 */
public class PropertyAnimator {

    private final ObjectAnimator mAnimator;

    private PropertyAnimator(ObjectAnimator animator) {
        mAnimator = animator;
    }

    public static PropertyAnimator ofFloat(Object target, String propertyName, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public PropertyAnimator setDuration(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    public PropertyAnimator addListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
        return this;
    }

    /**
     * Returns this, so a caller can keep the started wrapper and cancel it later.
     */
    public PropertyAnimator start() {
        mAnimator.start();
        return this;
    }

    /**
     * Stops where it is; the listeners get onAnimationCancel and then onAnimationEnd.
     */
    public void cancel() {
        mAnimator.cancel();
    }
}
