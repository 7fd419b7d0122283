/*
 * Dagger member-injection binding for PrizesScoreCardView. attach requests the
 * ChallengesRefreshable binding and the members binding of the superclass RxCardView, and
 * getDependencies reports both. injectMembers sets challengesRefreshable and then lets the
 * superclass binding inject the fields RxCardView declares. attach must run first, since both
 * bindings are null until then.
 */
package com.belneno.android.ui.widget.challenge;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * prizes score card view
 */
public final class PrizesScoreCardView$$InjectAdapter extends Binding<PrizesScoreCardView>
        implements MembersInjector<PrizesScoreCardView> {
    private Binding<ChallengesRefreshable> challengesRefreshable;
    private Binding<RxCardView> supertype;

    public PrizesScoreCardView$$InjectAdapter() {
        super(null, "members/com.belneno.android.ui.widget.challenge.PrizesScoreCardView", false,
                PrizesScoreCardView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        challengesRefreshable = (Binding<ChallengesRefreshable>) linker
                .requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable",
                        PrizesScoreCardView.class, getClass().getClassLoader());
        // The "members/" key asks only for RxCardView's field injection, so the fields inherited
        // from the superclass get filled without this binding constructing an RxCardView.
        supertype = (Binding<RxCardView>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxCardView",
                PrizesScoreCardView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(challengesRefreshable);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(PrizesScoreCardView object) {
        object.challengesRefreshable = challengesRefreshable.get();
        // Both steps are needed for a fully injected view: this class's own field first, then the
        // fields the superclass declares.
        supertype.injectMembers(object);
    }
}
