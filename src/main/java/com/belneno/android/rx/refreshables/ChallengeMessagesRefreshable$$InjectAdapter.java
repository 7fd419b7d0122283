/*
 * Dagger binding that creates and injects ChallengeMessagesRefreshable without singleton scope, so
 * get builds a new object on every call. ChallengeMessagesRefreshable declares its own
 * mUserCachedRefreshable, which hides the one in BaseMessagesRefreshable. This binding fills the
 * subclass field, and the BaseMessagesRefreshable members binding fills the inherited one along
 * with the cached-refreshable members. attach must run first to resolve both bindings.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection helper class for the class: com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable
 */
public final class ChallengeMessagesRefreshable$$InjectAdapter extends Binding<ChallengeMessagesRefreshable> implements Provider<ChallengeMessagesRefreshable>, MembersInjector<ChallengeMessagesRefreshable> {
	private Binding<CurrentUserCachedRefreshable> mUserCachedRefreshable;
	private Binding<BaseMessagesRefreshable> supertype;

	public ChallengeMessagesRefreshable$$InjectAdapter() {
		super("com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable", "members/com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable", false, ChallengeMessagesRefreshable.class);
	}

	@Override
	public void attach(Linker linker) {
		// Resolved under its provide key, so the value comes from whatever binding supplies
		// CurrentUserCachedRefreshable.
		mUserCachedRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", ChallengeMessagesRefreshable.class, getClass().getClassLoader());
		supertype = (Binding<BaseMessagesRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshables.BaseMessagesRefreshable", ChallengeMessagesRefreshable.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mUserCachedRefreshable);
		injectMembersBindings.add(supertype);
	}

	@Override
	public ChallengeMessagesRefreshable get() {
		// Fields are set only after the no-argument constructor returns.
		ChallengeMessagesRefreshable result = new ChallengeMessagesRefreshable();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ChallengeMessagesRefreshable object) {
		// The subclass field is set first. The base adapter then sets the inherited field and the
		// BelnenoCachedRefreshable members.
		object.mUserCachedRefreshable = mUserCachedRefreshable.get();
		supertype.injectMembers(object);
	}

}
