/*
 * Binds a MealViewHolder to its layout: inject finds the required view with id mImage, casts it to
 * the field's type and stores it in mImage, and reset sets that field back to null.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class HorizontalHeaderMealsAdapter$MealViewHolder$$ViewInjector<T extends HorizontalHeaderMealsAdapter.MealViewHolder> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mImage, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.mImage, "field 'mImage'");
    }

    @Override  public void reset(T target) {
        target.mImage = null;
    }
}
