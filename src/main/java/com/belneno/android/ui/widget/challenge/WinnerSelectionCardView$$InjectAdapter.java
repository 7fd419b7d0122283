/*
 * Dagger members-injection binding for WinnerSelectionCardView: attach resolves bindings for
 * Picasso, ChallengesRefreshable and the RxCardView members, getDependencies reports all three,
 * and injectMembers fills the two fields before delegating to the RxCardView binding. attach must
 * run before injectMembers, since the binding fields stay null until then.
 */
package com.belneno.android.ui.widget.challenge;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WinnerSelectionCardView$$InjectAdapter
    extends Binding<WinnerSelectionCardView>
    implements MembersInjector<WinnerSelectionCardView> {
  private Binding<Picasso> mPicasso;

  private Binding<ChallengesRefreshable> challengesRefreshable;

  private Binding<RxCardView> supertype;

  public WinnerSelectionCardView$$InjectAdapter() {
    // No provider key is given because this binding only injects members of an existing instance,
    // and it is not a singleton.
    super(null, "members/com.belneno.android.ui.widget.challenge.WinnerSelectionCardView", false, com.belneno.android.ui.widget.challenge.WinnerSelectionCardView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.belneno.android.ui.widget.challenge.WinnerSelectionCardView.class, getClass().getClassLoader());
    challengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", com.belneno.android.ui.widget.challenge.WinnerSelectionCardView.class, getClass().getClassLoader());
    supertype = (Binding<RxCardView>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxCardView", com.belneno.android.ui.widget.challenge.WinnerSelectionCardView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(challengesRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(WinnerSelectionCardView object) {
    object.mPicasso = mPicasso.get();
    object.challengesRefreshable = challengesRefreshable.get();
    // Fields of this class are set first, then the superclass's injectable members are filled
    // through its own binding.
    supertype.injectMembers(object);
  }

}
