/*
 * Fades a SmoothProgressBar in and out on its UI thread, keeping one shared PropertyAnimator so a
 * new show or hide cancels the fade still running. Each fade starts from the view's current alpha
 * and scales its duration by the distance left, so reversing mid-fade keeps the same speed. The
 * bar's SmoothProgressDrawable is started when showing and stopped once a hide finishes. The
 * view's indeterminate drawable must be that type, or the casts throw.
 */
package com.belneno.android.ui.widget.actionbar;

import android.animation.Animator;
import android.view.View;

import com.belneno.android.util.Logger;
import com.belneno.android.util.anim.PropertyAnimator;
import com.belneno.android.util.anim.SimpleAnimatorListener;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

public class ProgressBarHelper {

    private static final Logger logger = Logger.getLogger(ProgressBarHelper.class);
    private int mAnimDuration;
    /**
     * Last fade started by show or hide. Both share it so either can cancel the other.
     */
    private PropertyAnimator mAnimation;

    public ProgressBarHelper(int animationDuration) {
        mAnimDuration = animationDuration;
    }

    public void show(final SmoothProgressBar progressBarView) {
        if (progressBarView == null)
            return;

        // Posted to the view's queue, so the work runs later on the UI thread.
        progressBarView.post(new Runnable() {
            @Override
            public void run() {
                if (mAnimation != null) {
                    mAnimation.cancel();
                }

                final float alpha = progressBarView.getAlpha();
                progressBarView.setVisibility(View.VISIBLE);

                // Time left scales with the alpha still to gain: with mAnimDuration 300 and alpha
                // 0.25 the fade-in takes 225 ms, and at alpha 1 it takes 0.
                final long duration = (long) (mAnimDuration * (1f - alpha));

                ((SmoothProgressDrawable) progressBarView.getIndeterminateDrawable()).start();

                mAnimation = PropertyAnimator.ofFloat(progressBarView, "alpha", alpha, 1f).setDuration(duration).start();
            }
        });
    }

    public void hide(final SmoothProgressBar progressBarView) {
        if (progressBarView == null)
            return;

        progressBarView.post(new Runnable() {
            @Override
            public void run() {
                if (mAnimation != null) {
                    mAnimation.cancel();
                }

                final float alpha = progressBarView.getAlpha();
                progressBarView.setVisibility(View.VISIBLE);

                // Time scales with the alpha still to lose, so alpha 0.8 with mAnimDuration 300
                // gives 240 ms.
                final long duration = (long) (mAnimDuration * (alpha));

                mAnimation = PropertyAnimator.ofFloat(progressBarView, "alpha", alpha, 0f).setDuration(duration).addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator anim) {
                        progressBarView.setVisibility(View.GONE);
                        ((SmoothProgressDrawable) progressBarView.getIndeterminateDrawable()).stop();
                    }
                }).start();
            }
        });
    }

    /**
     * Hides without animating and leaves alpha at 0, so a later show fades in over the full
     * duration.
     */
    private void hideNow(SmoothProgressBar progressBarView) {
        if (progressBarView == null)
            return;

        progressBarView.setVisibility(View.GONE);
        progressBarView.setAlpha(0f);
        ((SmoothProgressDrawable) progressBarView.getIndeterminateDrawable()).stop();
    }
}
