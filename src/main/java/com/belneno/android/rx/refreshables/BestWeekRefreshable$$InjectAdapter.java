/*
 * Dagger binding that both creates and injects BestWeekRefreshable, flagged as a singleton to
 * match the class's @Singleton scope. get builds the object with its no-argument constructor and
 * then runs injectMembers. injectMembers only forwards to the BelnenoRefreshable members binding
 * resolved in attach, because this class declares no injected fields of its own.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection helper class for the class: com.belneno.android.rx.refreshables.BestWeekRefreshable
 */
public final class BestWeekRefreshable$$InjectAdapter extends Binding<BestWeekRefreshable> implements Provider<BestWeekRefreshable>, MembersInjector<BestWeekRefreshable> {
	private Binding<BelnenoRefreshable> supertype;

	public BestWeekRefreshable$$InjectAdapter() {
		super("com.belneno.android.rx.refreshables.BestWeekRefreshable", "members/com.belneno.android.rx.refreshables.BestWeekRefreshable", true, BestWeekRefreshable.class);
	}

	@Override
	public void attach(Linker linker) {
		supertype = (Binding<BelnenoRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", BestWeekRefreshable.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Listed only as a members dependency, since the constructor takes no injected arguments.
		injectMembersBindings.add(supertype);
	}

	@Override
	public BestWeekRefreshable get() {
		// Members are injected only after construction, so the empty constructor must not read
		// mBelnenoService or other injected fields.
		BestWeekRefreshable result = new BestWeekRefreshable();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BestWeekRefreshable object) {
		supertype.injectMembers(object);
	}

}
