/*
 * Dagger binding that creates and injects ChangePasswordRefreshable without singleton scope, so
 * get builds a new object on every call. The class declares no injected fields, so injectMembers
 * only forwards to the BelnenoRefreshable members binding linked in attach. getDependencies
 * reports that one binding.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection helper class for the class: com.belneno.android.rx.refreshables.ChangePasswordRefreshable
 */
public final class ChangePasswordRefreshable$$InjectAdapter extends Binding<ChangePasswordRefreshable> implements Provider<ChangePasswordRefreshable>, MembersInjector<ChangePasswordRefreshable> {
	private Binding<BelnenoRefreshable> supertype;

	public ChangePasswordRefreshable$$InjectAdapter() {
		super("com.belneno.android.rx.refreshables.ChangePasswordRefreshable", "members/com.belneno.android.rx.refreshables.ChangePasswordRefreshable", false, ChangePasswordRefreshable.class);
	}

	@Override
	public void attach(Linker linker) {
		supertype = (Binding<BelnenoRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", ChangePasswordRefreshable.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(supertype);
	}

	@Override
	public ChangePasswordRefreshable get() {
		// The no-argument constructor runs before any inherited field is injected, so it cannot
		// use the service.
		ChangePasswordRefreshable result = new ChangePasswordRefreshable();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ChangePasswordRefreshable object) {
		supertype.injectMembers(object);
	}

}
