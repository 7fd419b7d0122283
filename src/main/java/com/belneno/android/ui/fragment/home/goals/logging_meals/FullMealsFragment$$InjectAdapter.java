package com.belneno.android.ui.fragment.home.goals.logging_meals;

import com.squareup.picasso.Picasso;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}-annotated constructors, fields, methods and classes.
 */
@SuppressWarnings("ALL")
public final class FullMealsFragment$$InjectAdapter extends Binding<FullMealsFragment> implements Provider<FullMealsFragment>, MembersInjector<FullMealsFragment> {
  /**
   * Resolves the Picasso field and the superclass's injected members for FullMealsFragment.
   */
  private Binding<Picasso> mPicasso;
  private Binding<SmoothProgressBarFragment> supertype;

  public FullMealsFragment$$InjectAdapter() {
    super("com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment", "members/com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment", false, com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment.class, getClass().getClassLoader());
    // Requested as a members-only binding, so SmoothProgressBarFragment's own injected fields are
    // filled too.
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings that member injection of this class depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
                              Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<FullMealsFragment>}.
   */
  @Override
  public FullMealsFragment get() {
    // Uses the no-arg constructor, so the result has no arguments bundle and no meal.
    FullMealsFragment result = new FullMealsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<FullMealsFragment>}.
   */
  @Override
  public void injectMembers(FullMealsFragment object) {
    object.mPicasso = mPicasso.get();
    // This class's field is set first, then the superclass's fields.
    supertype.injectMembers(object);
  }

}
