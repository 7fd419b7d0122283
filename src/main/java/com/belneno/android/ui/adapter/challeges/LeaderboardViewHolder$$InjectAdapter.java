package com.belneno.android.ui.adapter.challeges;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<LeaderboardViewHolder>}
 * implementation which satisfies Dagger's infrastructure requirements
 * including:
 * Using {@code dagger.internal.loaders.GeneratedAdapter} allows Dagger to
 * automatically construct the object graph so that you don't have to write
 * {@code dagger.Module} adapters or manually wire dependencies together.
 */
public final class LeaderboardViewHolder$$InjectAdapter extends Binding<LeaderboardViewHolder> implements MembersInjector<LeaderboardViewHolder> {
  private Binding<Picasso> mPicasso;

  public LeaderboardViewHolder$$InjectAdapter() {
    // Members-only binding: the graph fills the holder's fields but never constructs it.
    super(null, "members/com.belneno.android.ui.adapter.challeges.LeaderboardViewHolder", false, LeaderboardViewHolder.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The graph must provide a Picasso binding, or linking fails.
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", LeaderboardViewHolder.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve per-field bindings and
   * inject them into a constructed object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Picasso is the only dependency, and it is needed only for member injection.
    injectMembersBindings.add(mPicasso);
  }

  /**
   * Used internally to inject fields and inject the superclass
   * fields.
   */
  @Override
  public void injectMembers(LeaderboardViewHolder object) {
    // attach() must have run first, or the mPicasso binding is null. No superclass fields are
    // injected.
    object.mPicasso = mPicasso.get();
  }

}
