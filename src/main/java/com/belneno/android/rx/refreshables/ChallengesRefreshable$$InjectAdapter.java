/*
 * Dagger binding that creates and injects ChallengesRefreshable as a singleton, matching the
 * class's @Singleton scope. Unlike the messages bindings, it delegates directly to the
 * BelnenoCachedRefreshable binding as its superclass. get calls the empty constructor, and
 * injectMembers then sets the current user refreshable and passes the object on to that superclass
 * binding. attach must have linked both bindings before either method is used.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection helper class for the class: com.belneno.android.rx.refreshables.ChallengesRefreshable
 */
public final class ChallengesRefreshable$$InjectAdapter extends Binding<ChallengesRefreshable> implements Provider<ChallengesRefreshable>, MembersInjector<ChallengesRefreshable> {
	private Binding<CurrentUserCachedRefreshable> mUserCachedRefreshable;
	private Binding<BelnenoCachedRefreshable> supertype;

	public ChallengesRefreshable$$InjectAdapter() {
		super("com.belneno.android.rx.refreshables.ChallengesRefreshable", "members/com.belneno.android.rx.refreshables.ChallengesRefreshable", true, ChallengesRefreshable.class);
	}

	@Override
	public void attach(Linker linker) {
		// Supplies the field that getChallenges, joinChallenge, leaveChallenge and sendPhoto use
		// to look up ids.
		mUserCachedRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", ChallengesRefreshable.class, getClass().getClassLoader());
		supertype = (Binding<BelnenoCachedRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable", ChallengesRefreshable.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mUserCachedRefreshable);
		injectMembersBindings.add(supertype);
	}

	@Override
	public ChallengesRefreshable get() {
		ChallengesRefreshable result = new ChallengesRefreshable();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ChallengesRefreshable object) {
		// This class's field is set first, then the inherited fields through the
		// BelnenoCachedRefreshable adapter.
		object.mUserCachedRefreshable = mUserCachedRefreshable.get();
		supertype.injectMembers(object);
	}

}
