/*
 * Dagger members-injection binding for the abstract BaseMessagesRefreshable: it can fill the
 * fields of an existing instance but never creates one. attach looks up the
 * CurrentUserCachedRefreshable binding and the members binding of BelnenoCachedRefreshable.
 * getDependencies reports both, and injectMembers sets the field and then hands the same object to
 * the superclass binding. attach has to run before injectMembers, because both Binding fields stay
 * null until then.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection helper class for the class: com.belneno.android.rx.refreshables.BaseMessagesRefreshable
 */
public final class BaseMessagesRefreshable$$InjectAdapter extends Binding<BaseMessagesRefreshable> implements MembersInjector<BaseMessagesRefreshable> {
	private Binding<CurrentUserCachedRefreshable> mUserCachedRefreshable;
	private Binding<BelnenoCachedRefreshable> supertype;

	public BaseMessagesRefreshable$$InjectAdapter() {
		// The provide key is null and the singleton flag is false, so this binding serves members
		// injection only, which fits an abstract class.
		super(null, "members/com.belneno.android.rx.refreshables.BaseMessagesRefreshable", false, BaseMessagesRefreshable.class);
	}

	@Override
	public void attach(Linker linker) {
		mUserCachedRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", BaseMessagesRefreshable.class, getClass().getClassLoader());
		// The superclass members are requested as a separate binding, so BelnenoCachedRefreshable
		// fields are injected through their own adapter.
		supertype = (Binding<BelnenoCachedRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable", BaseMessagesRefreshable.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mUserCachedRefreshable);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(BaseMessagesRefreshable object) {
		object.mUserCachedRefreshable = mUserCachedRefreshable.get();
		supertype.injectMembers(object);
	}

}
