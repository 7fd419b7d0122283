/*
 * Dagger binding that builds an EventsGroupFragment and fills its injected fields. The linker
 * first calls attach to resolve the two refreshable bindings and the BaseGroupFragment members
 * binding. getDependencies then reports all three as members-injection dependencies. get and
 * injectMembers later read from them, so attach must run before either call.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.EventRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventsGroupFragment$$InjectAdapter extends Binding<EventsGroupFragment>
		implements Provider<EventsGroupFragment>, MembersInjector<EventsGroupFragment> {

	private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
	private Binding<EventRefreshable> mEventRefreshable;
	private Binding<BaseGroupFragment> supertype;

	public EventsGroupFragment$$InjectAdapter() {
		// The first key provides the fragment, the "members/" key covers field injection only, and
		// false marks it as not a singleton.
		super("com.belneno.android.ui.fragment.home.groups.pager.EventsGroupFragment",
				"members/com.belneno.android.ui.fragment.home.groups.pager.EventsGroupFragment", false,
				EventsGroupFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", EventsGroupFragment.class,
				getClass().getClassLoader());
		mEventRefreshable = (Binding<EventRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.EventRefreshable",
				EventsGroupFragment.class, getClass().getClassLoader());
		// Requests only the members binding of the superclass, so BaseGroupFragment's own injected
		// fields are filled too.
		supertype =
				(Binding<BaseGroupFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment", EventsGroupFragment.class,
						getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// All three go into the members set rather than getBindings because the fragment's
		// constructor takes no injected arguments.
		injectMembersBindings.add(mCurrentUserRefreshable);
		injectMembersBindings.add(mEventRefreshable);
		injectMembersBindings.add(supertype);
	}

	@Override
	public EventsGroupFragment get() {
		EventsGroupFragment result = new EventsGroupFragment();
		// Builds with the no-arg constructor, then reuses the same field-filling path that
		// external callers of injectMembers use.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(EventsGroupFragment object) {
		object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
		object.mEventRefreshable = mEventRefreshable.get();
		// Superclass fields are filled after this class's two fields, through the superclass
		// members binding.
		supertype.injectMembers(object);
	}

}
