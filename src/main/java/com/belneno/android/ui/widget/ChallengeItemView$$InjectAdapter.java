package com.belneno.android.ui.widget;

import com.squareup.picasso.Picasso;
import com.belneno.android.managers.FitManager;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.rx_view.RxLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ChallengeItemView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Injecting the fields of the most derived class first.
 * <li>Delegating injection to the supertype's binding.
 * </ul>
 */
public final class ChallengeItemView$$InjectAdapter
    extends Binding<ChallengeItemView>
    implements MembersInjector<ChallengeItemView> {
  private Binding<ChallengesRefreshable> challengesRefreshable;
  private Binding<FitManager> mFitManager;
  private Binding<Picasso> mPicasso;
  private Binding<RxLinearLayout> supertype;

  public ChallengeItemView$$InjectAdapter() {
    // No provide key, so this binding can only inject members into a view built elsewhere; false
    // means not a singleton.
    super(null, "members/com.belneno.android.ui.widget.ChallengeItemView", false, ChallengeItemView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names and must match the keys the modules bind.
    challengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengeItemView.class, getClass().getClassLoader());
    mFitManager = (Binding<FitManager>) linker.requestBinding("com.belneno.android.managers.FitManager", ChallengeItemView.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChallengeItemView.class, getClass().getClassLoader());
    // The members/ key asks for the supertype's field injection; false means the supertype need
    // not have injected fields.
    supertype = (Binding<RxLinearLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxLinearLayout", ChallengeItemView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather transitive dependencies into the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(challengesRefreshable);
    injectMembersBindings.add(mFitManager);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the dependencies of the most derived class first, then
   * its super types.
   */
  @Override
  public void injectMembers(ChallengeItemView object) {
    // Assigns the package-private @Inject fields directly, so names and types must match
    // ChallengeItemView.
    object.challengesRefreshable = challengesRefreshable.get();
    object.mFitManager = mFitManager.get();
    object.mPicasso = mPicasso.get();
    // Supertype fields are injected after this class's own.
    supertype.injectMembers(object);
  }

}
