/*
 * Binds the week label text view of a week row to the holder's mWeek field, failing through
 * findRequiredView if it is absent.
 */
package com.belneno.android.ui.adapter.goal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class SleepByDayAdapter$WeekItemViewHolder$$ViewInjector<T extends SleepByDayAdapter.WeekItemViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_week_text_view, "field 'mWeek'");
        target.mWeek = finder.castView(view, R.id.item_week_text_view, "field 'mWeek'");
    }

    /**
     * Drops the view reference set by inject.
     */
    @Override public void reset(T target) {
        target.mWeek = null;
    }
}
