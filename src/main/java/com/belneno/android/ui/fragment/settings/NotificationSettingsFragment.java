/*
 * Screen for the daily "remind me to log progress" notification. It shows the stored RemindMeToLog
 * state through a switch and a time button. The user can change the time in a TimePickerDialog.
 * Pressing the save menu item writes the preference, then either schedules or cancels the daily
 * alarm, then leaves the screen. All of these steps share one working Calendar that getCalendar
 * builds lazily. The picker edits that Calendar, and both the save and alarm steps read it.
 */
package com.belneno.android.ui.fragment.settings;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.managers.ReminderToLogProgressAlarmManager;
import com.belneno.android.model.RemindMeToLog;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.util.FontUtil;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.prefs.ObjectPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Named;

public class NotificationSettingsFragment extends BaseBelnenoFragment implements TimePickerDialog.OnTimeSetListener {

	public static final String TAG = NotificationSettingsFragment.class.getSimpleName();

	/**
	 * Fields
	 */
	@Nullable
	private Calendar mCalendar;
	/**
	 * Created on first click and reused afterwards, so its initial hour and minute come from the
	 * calendar as it was at that first creation.
	 */
	@Nullable
	private TimePickerDialog mTimePickerDialog;

	/**
	 * Injects
	 */
	@Inject
	@Named("remind_me_to_log_progress")
	ObjectPreference<RemindMeToLog> mRemindMeToLog;

	/**
	 * Views
	 */
	@InjectView(R.id.switch_compat_remind_me_to_log) SwitchCompat mSwitchCompatRemindMeToLog;
	@InjectView(R.id.time_for_reminder_layout) RelativeLayout mTimeForReminderLayout;
	@InjectView(R.id.time_for_reminder) AppCompatButton mTimeForReminder;

	// - - - Constructors - - - //

	public static NotificationSettingsFragment newInstance() {
		return new NotificationSettingsFragment();
	}

	public NotificationSettingsFragment() { /* no-op */ }

	// - - - Override Methods - - - //

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag, onCreateOptionsMenu is not called and the save action never appears.
		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_notification_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(R.string.settings_notification);
		// Reads the preference and the bound views, so the injected field and the ButterKnife
		// fields must already be set here.
		updateUi();
	}

	@Override
	protected String getTrackedFragmentCategory() {
		return "Notification Settings";
	}

	private void updateUi() {
		updateSwitchCompatButton();
		updateTimeForReminderLayout();
		updateTimeForReminderButton();
	}

	private void updateSwitchCompatButton() {
		// The starting state comes from the stored preference; later toggles change only the
		// switch until save is pressed.
		mSwitchCompatRemindMeToLog.setChecked(isNeedRemindToLog());
	}

	private boolean isNeedRemindToLog() {
		return mRemindMeToLog.getObject().isNeed();
	}

	private void updateTimeForReminderLayout() {
		// The time row is shown only while reminders are enabled in the stored settings.
		ViewUtil.setVisibility(mTimeForReminderLayout, isNeedRemindToLog());
	}

	private void updateTimeForReminderButton() {
		mTimeForReminder.setText(getFormatTime());
	}

	@SuppressLint("SimpleDateFormat")
	private String getFormatTime() {
		// Twelve-hour clock with an AM/PM marker, so a calendar at 18:05 displays as "06:05 PM".
		SimpleDateFormat pattern = new SimpleDateFormat("hh:mm aa");
		return pattern.format(getCalendar().getTime());
	}

	@NonNull
	private Calendar getCalendar() {
		// The calendar is built once per fragment instance and then reused, so time changes from
		// the picker accumulate in it until save.
		if (mCalendar == null) {
			Calendar savedCalendar = mRemindMeToLog.getObject().getCalendar();

			// if the reminder is off or no calendar is saved, create a new calendar using the current time
			if (savedCalendar == null || !isNeedRemindToLog()) {
				// If reminders are disabled, a stored time is ignored and the current time is used
				// instead. Seconds and milliseconds are zeroed so the alarm time falls on a whole
				// minute, for example 09:41:37.512 becomes 09:41:00.000.
				mCalendar = Calendar.getInstance();
				mCalendar.set(Calendar.SECOND, 0);
				mCalendar.set(Calendar.MILLISECOND, 0);
			} else {
				mCalendar = savedCalendar;
			}
		}
		return mCalendar;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.save_menu, menu);

		MenuItem saveItem = menu.findItem(R.id.menu_action_save);
		String icon = getString(R.string.svg_icon_checked);
		// The save icon is drawn from an SVG string resource, in white at size 20.
		Drawable drawable = FontUtil.drawableFromBitmap(getContext(), icon, Color.WHITE, 20.0F);
		saveItem.setIcon(drawable);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
			// Returns true so the save click is consumed and not passed to the superclass.
			case R.id.menu_action_save:
				onMenuItemActionSaveClick();
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	// - - - Listeners - - - //

	private void onMenuItemActionSaveClick() {
		// update object in preferences
		saveNotificationSettings();
		// update alarm
		applyNotificationSettings();
		// Saving comes before applying, and leaving the screen comes last. Both of the first two
		// steps read the switch and the shared calendar.
		onBackPressed();
	}

	private void saveNotificationSettings() {
		// Reads the switch and not the stored flag, so whatever the user toggled is what gets
		// saved.
		boolean isNeedToRemind = mSwitchCompatRemindMeToLog.isChecked();
		mRemindMeToLog.setObject(new RemindMeToLog(isNeedToRemind, getCalendar()));
	}

	private void applyNotificationSettings() {
		boolean isNeedToRemind = mSwitchCompatRemindMeToLog.isChecked();

		if (isNeedToRemind) {
			// update alarm
			long firstTime = getCalendar().getTimeInMillis();
			// The first alarm fires at the calendar's time in milliseconds and then repeats every
			// day.
			ReminderToLogProgressAlarmManager.setRepeatingPushNotificationEveryDay(getContext(), firstTime);
		} else {
			// With the switch off, the repeating alarm is cancelled instead of being scheduled.
			ReminderToLogProgressAlarmManager.reset(getContext());
		}
	}

	@OnCheckedChanged(R.id.switch_compat_remind_me_to_log)
	public void onCheckedRemindMeToLogChanged(boolean isChecked) {
		// Changes only the visibility of the time row; the preference is untouched until save.
		ViewUtil.setVisibility(mTimeForReminderLayout, isChecked);
	}

	@OnClick(R.id.time_for_reminder)
	public void onTimeForReminderClick() {
		getTimePickerDialog().show();
	}

	private TimePickerDialog getTimePickerDialog() {
		if (mTimePickerDialog == null) {
			// The false argument picks a 12-hour picker, which matches the "hh:mm aa" text on the
			// button.
			mTimePickerDialog = new TimePickerDialog(
					getContext(),
					this,
					getCalendar().get(Calendar.HOUR_OF_DAY),
					getCalendar().get(Calendar.MINUTE),
					false
			);
		}
		return mTimePickerDialog;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
		// The calendar is updated before the button text, because getFormatTime reads the
		// calendar.
		updateCalendar(hourOfDay, minute);
		updateTimeForReminderButton();
	}

	private void updateCalendar(int hourOfDay, int minute) {
		Calendar calendar = getCalendar();
		// Only the hour and minute change; the date stays as it was, either today or the date of
		// the stored calendar.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
	}
}
