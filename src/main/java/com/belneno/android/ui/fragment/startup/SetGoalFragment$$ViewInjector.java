/*
 * Butter Knife binder for SetGoalFragment that wires only the set_personal_goal view's click to
 * onSetPersonalGoalClick. No fields are bound, so reset has nothing to clear.
 */
package com.belneno.android.ui.fragment.startup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

/**
 * A view injector for {@link com.belneno.android.ui.fragment.startup.SetGoalFragment}.
 * It wires the fragment's event listeners.
 */
public class SetGoalFragment$$ViewInjector<T extends SetGoalFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.set_personal_goal, "method 'onSetPersonalGoalClick'");
        // Debounced, so a rapid double tap posts one SetGoalEvent, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSetPersonalGoalClick();
            }
        });
    }

    @Override public void reset(T target) {
    }
}
