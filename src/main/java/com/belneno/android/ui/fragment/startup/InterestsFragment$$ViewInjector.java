/*
 * Binds the interests screen's list, confirm button and container to the fragment's fields by view
 * id, and clears those fields again on reset, after the base progress-bar fragment's injector has
 * handled its own views.
 */
package com.belneno.android.ui.fragment.startup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;

/**
 * A View Injector
 *
 * Generated -- do not modify!
 */
public class InterestsFragment$$ViewInjector<T extends InterestsFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds first, so the inherited views are in place before this fragment's
        // fields are set.
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from the source, so the layout must hold
        // all three ids; castView then checks the view's type, using the quoted field name in its
        // error message.
        view = (View) finder.findRequiredView(source, R.id.inerests_list, "field 'mInterestsList'");
        target.mInterestsList = (RecyclerView) finder.castView(view, R.id.inerests_list, "field 'mInterestsList'");
        view = (View) finder.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton'");
        target.mConfirmButton = (TypefaceCompatButton) finder.castView(view, R.id.confirm_button, "field 'mConfirmButton'");
        view = (View) finder.findRequiredView(source, R.id.interests_container, "field 'mInterestsContainer'");
        target.mInterestsContainer = (RelativeLayout) finder.castView(view, R.id.interests_container, "field 'mInterestsContainer'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Clearing the references after the superclass reset lets the views be released once the
        // fragment's view is destroyed.
        target.mInterestsList = null;
        target.mConfirmButton = null;
        target.mInterestsContainer = null;
    }
}
