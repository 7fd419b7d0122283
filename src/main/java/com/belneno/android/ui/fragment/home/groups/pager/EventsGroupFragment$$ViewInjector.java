/*
 * ButterKnife view binder for EventsGroupFragment that extends the SmoothProgressBarFragment
 * binder. inject first lets the parent bind its views, then finds six views by resource id in the
 * source and casts each into its fragment field. reset undoes this: it calls the parent's reset
 * and nulls the same six fields so the fragment keeps no stale references after its view is gone.
 * The field names passed as strings are used only in the library's error messages.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.RecyclerViewEmptySupport;
import com.belneno.android.ui.widget.typeface.TypefaceRadioButton;

public class EventsGroupFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.groups.pager.EventsGroupFragment>
        extends SmoothProgressBarFragment$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The parent's views are bound first, so the fragment's inherited fields are ready before
        // its own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the inflated layout, so every one of
        // these ids must exist in fragment_event_list.
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        // castView checks the found view against the field type, and the cast fails if the layout
        // uses a different widget class.
        target.mEmptyView = (TextView) finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
        view = finder.findRequiredView(source, R.id.event_list, "field 'mEventsRecyclerView'");
        target.mEventsRecyclerView = (RecyclerViewEmptySupport) finder.castView(view, R.id.event_list, "field 'mEventsRecyclerView'");
        view = finder.findRequiredView(source, R.id.events_radio_group, "field 'mEventsRadioGroup'");
        target.mEventsRadioGroup = (RadioGroup) finder.castView(view, R.id.events_radio_group, "field 'mEventsRadioGroup'");
        view = finder.findRequiredView(source, R.id.current_radio_button, "field 'currentRadioButton'");
        target.currentRadioButton = (TypefaceRadioButton) finder.castView(view, R.id.current_radio_button, "field 'currentRadioButton'");
        view = finder.findRequiredView(source, R.id.past_radio_button, "field 'pastRadioButton'");
        target.pastRadioButton = (TypefaceRadioButton) finder.castView(view, R.id.past_radio_button, "field 'pastRadioButton'");
        view = finder.findRequiredView(source, R.id.fab_button, "field 'mFabButton'");
        target.mFabButton = (FloatingActionButton) finder.castView(view, R.id.fab_button, "field 'mFabButton'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Clearing the fields matters because the fragment object can outlive its view hierarchy.
        target.mEmptyView = null;
        target.mEventsRecyclerView = null;
        target.mEventsRadioGroup = null;
        target.currentRadioButton = null;
        target.pastRadioButton = null;
        target.mFabButton = null;
    }
}
