/*
 * Binds the photo library's RecyclerView from the layout into the fragment's photoRecyclerView
 * field, and reset clears that field again so the fragment keeps no view reference after teardown.
 */
package com.belneno.android.ui.fragment.camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class PhotoLibraryFragment$$ViewInjector<T extends PhotoLibraryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.photo_library_recycler_view, "field 'photoRecyclerView'");
    target.photoRecyclerView = finder.castView(view, R.id.photo_library_recycler_view, "field 'photoRecyclerView'");
  }

  @Override public void reset(T target) {
    target.photoRecyclerView = null;
  }
}
