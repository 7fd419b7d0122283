/*
 * Binds the title and subtitle text views of an exercise row to the holder's fields by view id,
 * failing through findRequiredView if either is absent.
 */
package com.belneno.android.ui.adapter.goal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class LogExerciseAdapter$ExerciseViewHolder$$ViewInjector<T extends LogExerciseAdapter.ExerciseViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle'");
        target.tvSubTitle = finder.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'");
    }

    /**
     * Drops both view references that inject set, so the holder no longer holds the row's views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvSubTitle = null;
    }
}
