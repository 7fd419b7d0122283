/*
 * Dagger adapter that builds NotificationSettingsFragment instances and fills their injected
 * fields. attach must run before the other methods: it asks the linker for the named preference
 * binding and for the members binding of BaseBelnenoFragment. getDependencies reports both as
 * member-injection dependencies. get constructs a fragment and hands it to injectMembers, which
 * sets mRemindMeToLog and then delegates to the superclass binding.
 */
package com.belneno.android.ui.fragment.settings;

import com.belneno.android.model.RemindMeToLog;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.util.prefs.ObjectPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Code Generation for injections, generate by dagger
 */
public final class NotificationSettingsFragment$$InjectAdapter extends Binding<NotificationSettingsFragment> implements Provider<NotificationSettingsFragment>, MembersInjector<NotificationSettingsFragment> {
	/**
	 * Binding for the preference qualified with the name remind_me_to_log_progress; it stays null
	 * until attach has run.
	 */
	private Binding<ObjectPreference<RemindMeToLog>> mRemindMeToLog;
	private Binding<BaseBelnenoFragment> supertype;

	public NotificationSettingsFragment$$InjectAdapter() {
		// Passes the provider key, the members key, false so the binding is not a singleton, and
		// the class that requires it.
		super("com.belneno.android.ui.fragment.settings.NotificationSettingsFragment", "members/com.belneno.android.ui.fragment.settings.NotificationSettingsFragment", false, NotificationSettingsFragment.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		mRemindMeToLog = (Binding<ObjectPreference<RemindMeToLog>>) linker.requestBinding("@javax.inject.Named(value=remind_me_to_log_progress)/com.belneno.android.util.prefs.ObjectPreference<com.belneno.android.model.RemindMeToLog>", NotificationSettingsFragment.class, getClass().getClassLoader());
		// Members binding for the superclass, so fields injected into BaseBelnenoFragment are filled
		// as well.
		supertype = (Binding<BaseBelnenoFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.base.BaseBelnenoFragment", NotificationSettingsFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both bindings go in the members set because they are only used to fill fields, not to
		// construct the fragment.
		injectMembersBindings.add(mRemindMeToLog);
		injectMembersBindings.add(supertype);
	}

	@Override
	public NotificationSettingsFragment get() {
		NotificationSettingsFragment result = new NotificationSettingsFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(NotificationSettingsFragment object) {
		// The fragment's own field is set first, and then the superclass binding fills the fields
		// declared in BaseBelnenoFragment.
		object.mRemindMeToLog = mRemindMeToLog.get();
		supertype.injectMembers(object);
	}

}
