package com.belneno.android.ui.fragment.home.challenge.create;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

/**
 * A class used by ButterKnife to inject the views of ChallengeLearnMoreFragment when it is bound to an instance.
 *
 * @generated
 */
public class ChallengeLearnMoreFragment$$ViewInjector<T extends ChallengeLearnMoreFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.challenge_learn_more_text_view, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.challenge_learn_more_text_view, "field 'textView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.textView = null;
    }
}
