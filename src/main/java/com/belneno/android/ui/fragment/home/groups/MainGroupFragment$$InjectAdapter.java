package com.belneno.android.ui.fragment.home.groups;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject method, which is responsible for
 * wiring dependencies to that object's {@code @Inject} fields.
 * This binding is also used to inject the object's supertypes.
 */
public final class MainGroupFragment$$InjectAdapter extends Binding<MainGroupFragment> implements Provider<MainGroupFragment>, MembersInjector<MainGroupFragment> {
  /**
   * Resolved in attach. Each one's get() supplies the fragment field of the same name.
   */
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<Picasso> mPicasso;
  private Binding<SmoothProgressBarFragment> supertype;

  public MainGroupFragment$$InjectAdapter() {
    // The first key provides instances, the second injects members. The false flag means get()
    // builds a new fragment each time.
    super("com.belneno.android.ui.fragment.home.groups.MainGroupFragment", "members/com.belneno.android.ui.fragment.home.groups.MainGroupFragment", false, MainGroupFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", MainGroupFragment.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MainGroupFragment.class, getClass().getClassLoader());
    // Members-only binding, so SmoothProgressBarFragment's own injected fields are filled too. The
    // trailing flags let it resolve even if that class declares none.
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", MainGroupFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for the member injections and supertypes.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set because the fragment has only field injection and no
    // constructor dependencies.
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of MainGroupFragment with its fields injected.
   */
  @Override
  public MainGroupFragment get() {
    // Uses the no-arg constructor, then fills the fields before returning, so callers never get an
    // uninjected instance.
    MainGroupFragment result = new MainGroupFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects fields declared by {@code com.belneno.android.ui.fragment.home.groups.MainGroupFragment}
   * and this class's supertypes.
   */
  @Override
  public void injectMembers(MainGroupFragment object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mPicasso = mPicasso.get();
    // Supertype fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
