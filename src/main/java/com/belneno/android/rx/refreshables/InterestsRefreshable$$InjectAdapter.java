package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}-annotated constructors, static injection methods and
 * instance injection methods.
 */
public final class InterestsRefreshable$$InjectAdapter extends Binding<InterestsRefreshable> implements Provider<InterestsRefreshable>, MembersInjector<InterestsRefreshable> {
  /**
   * Members binding of BelnenoCachedRefreshable; the subclass has no injected fields of its own, so
   * this is its only dependency.
   */
  private Binding<BelnenoCachedRefreshable> supertype;

  public InterestsRefreshable$$InjectAdapter() {
    // true marks the binding as a singleton, matching @Singleton on the class.
    super("com.belneno.android.rx.refreshables.InterestsRefreshable", "members/com.belneno.android.rx.refreshables.InterestsRefreshable", true, InterestsRefreshable.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    supertype = (Binding<BelnenoCachedRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable", InterestsRefreshable.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependencies of a type.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<InterestsRefreshable>}.
   */
  @Override public InterestsRefreshable get() {
    InterestsRefreshable result = new InterestsRefreshable();
    // Fields are injected only after construction, so the constructor cannot use the inherited
    // services.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<InterestsRefreshable>}.
   */
  @Override public void injectMembers(InterestsRefreshable object) {
    // Requires attach to have run first; until then supertype is null.
    supertype.injectMembers(object);
  }

}
