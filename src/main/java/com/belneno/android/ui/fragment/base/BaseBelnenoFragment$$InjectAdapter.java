package com.belneno.android.ui.fragment.base;

import com.segment.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class used to inject members on fields and methods annotated with {@link
 * javax.inject.Inject} annotation annotation but no {@link dagger.Provides} annotation.
 */
public final class BaseBelnenoFragment$$InjectAdapter extends Binding<BaseBelnenoFragment> implements MembersInjector<BaseBelnenoFragment> {
  /**
   * Dagger members injector for BaseBelnenoFragment. It fills the analytics field, then hands the
   * instance to the RxFragment injector.
   */
  private Binding<Analytics> mAnalytics;
  private Binding<RxFragment> supertype;

  public BaseBelnenoFragment$$InjectAdapter() {
    // There is no provide key, because the abstract class is never constructed here. Only members
    // injection is bound, and it is not a singleton.
    super(null, "members/com.belneno.android.ui.fragment.base.BaseBelnenoFragment", false, BaseBelnenoFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mAnalytics = (Binding<Analytics>) linker.requestBinding("com.segment.analytics.Analytics", BaseBelnenoFragment.class, getClass().getClassLoader());
    // The supertype is requested as a library binding that need not have injections of its own.
    supertype = (Binding<RxFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.base.RxFragment", BaseBelnenoFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported as members dependencies for graph checks such as cycle detection.
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(BaseBelnenoFragment object) {
    object.mAnalytics = mAnalytics.get();
    // Inherited @Inject fields are filled after this class's own field.
    supertype.injectMembers(object);
  }

}
