/*
 * Binds RulerFragment's view fields to views in the inflated layout through Butter Knife, and
 * clears them again on reset. inject first lets the SmoothProgressBarFragment injector bind the
 * inherited views, then looks up each id here and casts it to the field's declared type. reset
 * undoes both levels in the same order.
 */
package com.belneno.android.ui.fragment.home.goals.logging_lose_weight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;

public class RulerFragment$$ViewInjector<T extends RulerFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the field when the id is absent, so
        // every id here must exist in the layout the fragment inflates.
        view = (View) finder.findRequiredView(source, R.id.ruler_list, "field 'mRulerList'");
        target.mRulerList = finder.castView(view, R.id.ruler_list, "field 'mRulerList'");
        view = (View) finder.findRequiredView(source, R.id.weight_label_textview, "field 'weightLabel'");
        target.weightLabel = finder.castView(view, R.id.weight_label_textview, "field 'weightLabel'");
        view = (View) finder.findRequiredView(source, R.id.lose_count_text_view, "field 'mLoseCountTextView'");
        target.mLoseCountTextView = finder.castView(view, R.id.lose_count_text_view, "field 'mLoseCountTextView'");
        view = (View) finder.findRequiredView(source, R.id.number_title, "field 'mNumberTitle'");
        target.mNumberTitle = finder.castView(view, R.id.number_title, "field 'mNumberTitle'");
        // No castView is needed because mCenterLine is declared as a plain View.
        view = finder.findRequiredView(source, R.id.line_item, "field 'mCenterLine'");
        target.mCenterLine = view;
        view = (View) finder.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton'");
        target.mConfirmButton = finder.castView(view, R.id.confirm_button, "field 'mConfirmButton'");

    }

    @Override
    public void reset(T target) {
        super.reset(target);
        // Nulling the fields lets the fragment outlive its views without keeping them referenced.
        target.mRulerList = null;
        target.weightLabel = null;
        target.mLoseCountTextView = null;
        target.mNumberTitle = null;
        target.mCenterLine = null;
        target.mConfirmButton = null;

    }
}
