package com.belneno.android.ui.adapter.camera;

import com.squareup.picasso.Picasso;
import com.belneno.android.ui.adapter.base.RecyclerViewHolder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<PhotoLibraryAdapter.PhotoViewHolder>}
 * implementation which satisfies Dagger's infrastructure requirements
 * including:
 * Using {@code dagger.internal.loaders.GeneratedAdapter} allows Dagger to
 * automatically construct the object graph so that you don't have to write
 * {@code dagger.Module} adapters or manually wire dependencies together.
 */
public final class PhotoLibraryAdapter$PhotoViewHolder$$InjectAdapter extends Binding<PhotoLibraryAdapter.PhotoViewHolder>
    implements MembersInjector<PhotoLibraryAdapter.PhotoViewHolder> {
  private Binding<Picasso> mPicasso;
  private Binding<RecyclerViewHolder> supertype;

  public PhotoLibraryAdapter$PhotoViewHolder$$InjectAdapter() {
    // The "members/" key marks a members-only binding: the holder is never built by the graph,
    // only has its fields filled.
    super(null, "members/com.belneno.android.ui.adapter.camera.PhotoLibraryAdapter$PhotoViewHolder", false, PhotoLibraryAdapter.PhotoViewHolder.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The graph must provide a Picasso binding, or linking fails.
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PhotoLibraryAdapter.PhotoViewHolder.class, getClass().getClassLoader());
    // The superclass is also requested as members-only, so fields injected in RecyclerViewHolder
    // are filled too.
    supertype = (Binding<RecyclerViewHolder>) linker.requestBinding("members/com.belneno.android.ui.adapter.base.RecyclerViewHolder", PhotoLibraryAdapter.PhotoViewHolder.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve per-field bindings and
   * inject them into a constructed object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are needed only for member injection; nothing is required to construct the holder.
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to inject fields and inject the superclass
   * fields.
   */
  @Override
  public void injectMembers(PhotoLibraryAdapter.PhotoViewHolder object) {
    // The holder's own field is filled first, then the superclass fields. attach() must have run
    // before this.
    object.mPicasso = mPicasso.get();
    supertype.injectMembers(object);
  }

}
