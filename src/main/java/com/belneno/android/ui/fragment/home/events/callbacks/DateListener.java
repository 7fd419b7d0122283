/*
 * Holds one Calendar that a time picker and a date picker both write into, and reports each change
 * to one optional listener. setDate loads a whole date, onDateSet replaces year, month and day,
 * and onTimeSet replaces hour and minute while keeping the date. The calendar is created lazily by
 * getCalendar or setDate.
 */
package com.belneno.android.ui.fragment.home.events.callbacks;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class DateListener implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    public interface OnTimeDateChangedListener {
        void onTimeDateChanged(Calendar calendar);
    }

    private OnTimeDateChangedListener mListener;

    private Calendar calendar;

    public Calendar getCalendar() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    /**
     * A null date is ignored, and the listener is not notified.
     */
    public void setDate(Date date) {

        if (date == null) {
            return;
        }

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        calendar.setTime(date);

        notifyListener();
    }

    /**
     * The calendar must already exist, created by getCalendar or setDate. The date part is read
     * back so that only hour and minute change, and seconds are left as they were.
     */
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute);

        notifyListener();
    }

    private void notifyListener() {
        if (mListener != null)
            mListener.onTimeDateChanged(calendar);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        calendar.set(year, monthOfYear, dayOfMonth);

        notifyListener();
    }

    public void setOnTimeDateChangedListener(OnTimeDateChangedListener mListener) {
        this.mListener = mListener;
    }
}
