/*
 * Compound widget for picking a start and an end date and time, each shown in two read-only text
 * fields that open platform date or time picker dialogs when touched. Each picker reports back to
 * one of two DateListener objects, whose change callbacks rewrite the text fields and pass both
 * calendars to the registered ChangeDateListener. The same ChangeDateListener supplies the
 * earliest start and the latest end; these bounds are read once, cached in minDate and maxDate,
 * and used to limit the start date picker. setChangeDateListener must run before the bounds are
 * first needed, because the bounds are computed only once.
 */
package com.belneno.android.ui.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.events.callbacks.DateListener;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.FontUtil;
import com.belneno.android.util.ViewUtil;

import java.util.Calendar;

/**
 * The layout is inflated into this LinearLayout itself, so the injected fields refer to its own
 * children.
 */
public class DateSelectionView extends LinearLayout {

    @InjectView(R.id.start_date_edit_text)
    EditText  startDateEditView;
    @InjectView(R.id.start_time_edit_text)
    EditText  startTimeEditView;
    @InjectView(R.id.end_date_edit_text)
    EditText    endDateEditView;
    @InjectView(R.id.end_time_edit_text)
    EditText    endTimeEditView;

    @InjectView(R.id.start_time_input)
    TextInputLayout startTimeInputLayout;
    @InjectView(R.id.end_time_input)
    TextInputLayout endTimeInputLayout;


    /**
     * Null until setChangeDateListener runs; notifyDateChanges and the bound getters each check
     * for null before using it.
     */
    private ChangeDateListener changeDateListener;

    /**
     * The two DateListener objects are passed directly to the picker dialogs as callbacks, and
     * each holds the calendar that the matching pair of fields shows.
     */
    protected DateListener startDateListener = new DateListener();
    protected DateListener endDateListener   = new DateListener();

    /**
     * Two of these three fields hold the cached bounds; once set, they are never recomputed.
     */
    private Calendar currentDate;
    private Calendar minDate;
    private Calendar maxDate;

    public DateSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DateSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public DateSelectionView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so init runs
        // exactly once.
        this(context, null);
    }

    public DateSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflation must come first so ButterKnife can find the child views, and injection must come
     * before the two setup calls, which dereference the injected fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_date_selection, this);
        ButterKnife.inject(this);
        setupListeners();
        setupViews();
    }

    private void setupViews() {
        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
        // picker callbacks.
        startDateEditView.setInputType(InputType.TYPE_NULL);
        startTimeEditView.setInputType(InputType.TYPE_NULL);
        endDateEditView.setInputType(InputType.TYPE_NULL);
        endTimeEditView.setInputType(InputType.TYPE_NULL);

        String calendarIcon = getResources().getString(R.string.svg_icon_calendar);
        String timeIcon = getResources().getString(R.string.svg_icon_time);

        // The same Drawable instance is set on both date fields, and another single instance on
        // both time fields.
        Drawable drawableCalendar = FontUtil.drawableFromBitmap(getContext(), calendarIcon, Color.BLACK, 15.0F);
        Drawable drawableTime = FontUtil.drawableFromBitmap(getContext(), timeIcon, Color.BLACK, 15.0F);

        startDateEditView.setCompoundDrawablesWithIntrinsicBounds(drawableCalendar, null, null, null);
        endDateEditView.setCompoundDrawablesWithIntrinsicBounds(drawableCalendar, null, null, null);

        startTimeEditView.setCompoundDrawablesWithIntrinsicBounds(drawableTime, null, null, null);
        endTimeEditView.setCompoundDrawablesWithIntrinsicBounds(drawableTime, null, null, null);

        // getDimension returns a float in pixels, and the cast truncates it toward zero.
        int padding = (int) getResources().getDimension(R.dimen.h_size);

        startDateEditView.setCompoundDrawablePadding(padding);
        endDateEditView.setCompoundDrawablePadding(padding);

        startTimeEditView.setCompoundDrawablePadding(padding);
        endTimeEditView.setCompoundDrawablePadding(padding);

    }

    /**
     * The fields start at the bounds, which are computed once and cached, so if this runs before a
     * listener is set, the default bounds stay in place. A form for an existing item sets its own
     * dates afterwards.
     */
    public void setupDates() {
        startDateListener.setDate(getStartDate().getTime());
        endDateListener.setDate(getEndDate().getTime());
    }

    private void setupListeners() {
        // Both callbacks format the full calendar twice, as a month.day.year date and a 12-hour
        // time with an AM/PM marker, then report both calendars.
        startDateListener.setOnTimeDateChangedListener(new DateListener.OnTimeDateChangedListener() {
            @Override
            public void onTimeDateChanged(Calendar date) {
                startDateEditView.setText(DateUtil.dateToString("MM.dd.yyyy", date.getTime()));
                startTimeEditView.setText(DateUtil.dateToString("hh:mm aa", date.getTime()));
                notifyDateChanges();
            }
        });
        endDateListener.setOnTimeDateChangedListener(new DateListener.OnTimeDateChangedListener() {
            @Override
            public void onTimeDateChanged(Calendar date) {
                endDateEditView.setText(DateUtil.dateToString("MM.dd.yyyy", date.getTime()));
                endTimeEditView.setText(DateUtil.dateToString("hh:mm aa", date.getTime()));
                notifyDateChanges();
            }
        });
        // Touch listeners are used instead of click listeners so that the dialog opens on the
        // first tap, which would otherwise only give the field focus.
        startDateEditView.setOnTouchListener(onStartDateTouchListener);
        startTimeEditView.setOnTouchListener(onStartTimeTouchListener);
        endDateEditView.setOnTouchListener(onEndDateTouchListener);
        endTimeEditView.setOnTouchListener(onEndTimeTouchListener);
    }

    /**
     * Lazily computes the earliest allowed start. With a listener start date, the result is the
     * earlier of that date and now: a start in the future gives now, and a start in the past keeps
     * that past value. Without one, it is now passed through DateUtil.setCalendarToMin. The result
     * is cached, so later changes to the listener are not seen.
     */
    private Calendar getStartDate() {
        if (minDate == null) {
            if (changeDateListener != null && changeDateListener.getStartDate() != null) {
                Calendar nowDate = Calendar.getInstance();
                // Cloned so that later changes to minDate do not change the listener's calendar.
                minDate = (Calendar) changeDateListener.getStartDate().clone();
                if (nowDate.before(minDate)) minDate = nowDate;
            } else {
                minDate = Calendar.getInstance();
                DateUtil.setCalendarToMin(minDate);
            }
        }
        return minDate;
    }

    /**
     * Lazily computes the latest end, either as a clone of the listener's end date or as the start
     * bound plus seven days passed through DateUtil.setCalendarToMax; a start on the 3rd gives the
     * 10th. The fallback also computes and caches minDate if that has not been done yet.
     */
    private Calendar getEndDate() {
        if (maxDate == null) {
            if (changeDateListener != null && changeDateListener.getEndDate() != null) {
                maxDate = (Calendar) changeDateListener.getEndDate().clone();
            } else {
                Calendar calendar = (Calendar) getStartDate().clone();
                calendar.add(Calendar.DATE, 7);
                maxDate = calendar;
                DateUtil.setCalendarToMax(maxDate);
            }
        }
        return maxDate;

    }

    /**
     * Reports the current pair once the view is attached. No listener is set during construction,
     * so a notify there would do nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifyDateChanges();
    }

    private void notifyDateChanges() {
        if (changeDateListener != null)
            changeDateListener.onDateChanged(startDateListener.getCalendar(), endDateListener.getCalendar());
    }

    /**
     * Opens the date picker at the current start date. The earliest date is the cached start bound
     * and the latest is the end date's day, so the start cannot be moved past the end. The return
     * value is passed back as the touch result.
     */
    public boolean onStartDateClicked() {
        Calendar startDate = startDateListener.getCalendar();
        Calendar endDate = endDateListener.getCalendar();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed through
        // without adjustment.
        DatePickerDialog tpd = new DatePickerDialog(getContext(), startDateListener, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // This is the cached minDate object itself, so setCalendarToMin on the next line also
        // changes the cached bound.
        Calendar minDate = getStartDate();
        DateUtil.setCalendarToMin(minDate);
        // Cloned because setCalendarToMax changes its argument, and the end listener's calendar
        // must keep its own time.
        Calendar maxDate = (Calendar) endDate.clone();
        DateUtil.setCalendarToMax(maxDate);
        tpd.getDatePicker().setMinDate(minDate.getTimeInMillis());
        tpd.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        tpd.show();
        return true;
    }

    /**
     * Hides or shows both time inputs together through ViewUtil; the date fields stay as they are.
     */
    public void showTimeSelection(boolean show) {
        ViewUtil.setVisibility(startTimeInputLayout, show);
        ViewUtil.setVisibility(endTimeInputLayout, show);
    }

    public boolean onStartTimeClicked() {
        Calendar startDate = startDateListener.getCalendar();
        // The false argument opens a 12-hour picker, matching the hh:mm aa text format; no time
        // bounds are applied.
        TimePickerDialog tpd = new TimePickerDialog(getContext(), startDateListener, startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE), false);
        tpd.show();
        return true;
    }

    /**
     * The end date picker has the start date's day as its earliest date and no latest date, so
     * only the start limits it.
     */
    private boolean onEndDateClicked() {
        Calendar startDate = startDateListener.getCalendar();
        Calendar endDate = endDateListener.getCalendar();
        DatePickerDialog tpd = new DatePickerDialog(getContext(), endDateListener, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        Calendar minDate = (Calendar) startDate.clone();
        DateUtil.setCalendarToMin(minDate);
        tpd.getDatePicker().setMinDate(minDate.getTimeInMillis());
        tpd.show();
        return true;
    }

    private boolean onEndTimeClicked() {
        Calendar endDate = endDateListener.getCalendar();
        TimePickerDialog tpd = new TimePickerDialog(getContext(), endDateListener, endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE), false);
        tpd.show();
        return true;
    }

    /**
     * Only ACTION_UP opens a dialog and consumes the event; other actions return false so the
     * EditText still handles them. Each tap creates and shows a new dialog.
     */
    private OnTouchListener onStartDateTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                return onStartDateClicked();
            }
            return false;
        }
    };

    private OnTouchListener onStartTimeTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                return onStartTimeClicked();
            }
            return false;
        }
    };

    private OnTouchListener onEndDateTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                return onEndDateClicked();
            }
            return false;
        }
    };
    private OnTouchListener onEndTimeTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                return onEndTimeClicked();
            }
            return false;
        }
    };

    /**
     * Stores the listener and then computes the bounds from it. If the bounds were already cached
     * by an earlier call, a new listener's dates are not used.
     */
    public void setChangeDateListener(ChangeDateListener changeDateListener) {
        this.changeDateListener = changeDateListener;
        setupDates();
    }

    public DateListener getStartDateListener() {
        return startDateListener;
    }

    public DateListener getEndDateListener() {
        return endDateListener;
    }

    /**
     * Implemented by the host. getStartDate and getEndDate may return null to use the default
     * bounds, and onDateChanged receives the start and end calendars after each change and on
     * attach.
     */
    public interface ChangeDateListener {

        void onDateChanged(Calendar calendarFrom, Calendar calendarTo);

        Calendar getStartDate();

        Calendar getEndDate();

    }
}
