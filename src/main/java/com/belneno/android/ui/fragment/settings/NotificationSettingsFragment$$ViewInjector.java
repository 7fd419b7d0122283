/*
 * ButterKnife view binder for NotificationSettingsFragment. inject finds three required views in
 * source and casts each one into a target field. It routes the switch's checked changes to
 * onCheckedRemindMeToLogChanged and routes debounced clicks on the time button to
 * onTimeForReminderClick. reset clears the same three fields so the fragment no longer holds the
 * views.
 */
package com.belneno.android.ui.fragment.settings;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

/**
 * Code Generation for injections, generate by butterknife
 */
public class NotificationSettingsFragment$$ViewInjector<T extends NotificationSettingsFragment> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names both the field and the method, and it is only used in the
		// error raised when the id is missing from the layout.
		view = (View) finder.findRequiredView(source, R.id.switch_compat_remind_me_to_log, "field 'mSwitchCompatRemindMeToLog' and method 'onCheckedRemindMeToLogChanged'");
		target.mSwitchCompatRemindMeToLog = (SwitchCompat) finder.castView(view, R.id.switch_compat_remind_me_to_log, "field 'mSwitchCompatRemindMeToLog'");
		((CompoundButton) view).setOnCheckedChangeListener(
			new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(
						CompoundButton p0,
						boolean p1
				) {
					// Only the new checked state is forwarded; the button argument is dropped.
					target.onCheckedRemindMeToLogChanged(p1);
				}
			});        view = (View) finder.findRequiredView(source, R.id.time_for_reminder_layout, "field 'mTimeForReminderLayout'");
		// This layout is bound to a field only and gets no listener.
		target.mTimeForReminderLayout = (RelativeLayout) finder.castView(view, R.id.time_for_reminder_layout, "field 'mTimeForReminderLayout'");
		view = (View) finder.findRequiredView(source, R.id.time_for_reminder, "field 'mTimeForReminder' and method 'onTimeForReminderClick'");
		target.mTimeForReminder = (AppCompatButton) finder.castView(view, R.id.time_for_reminder, "field 'mTimeForReminder'");
		// DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double
		// tap opens the time picker once.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
						View p0
				) {
					target.onTimeForReminderClick();
				}
			});    }

	@Override
	public void reset(T target) {
		// Clears every field set in inject, so no view references remain after the view hierarchy
		// is destroyed.
		target.mSwitchCompatRemindMeToLog = null;
		target.mTimeForReminderLayout = null;
		target.mTimeForReminder = null;
	}
}
