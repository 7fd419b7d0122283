package com.belneno.android.util;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.annotation.StringRes;
import android.text.format.DateUtils;

import com.belneno.android.BelnenoApp;
import com.belneno.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting and calendar helpers, in the device's time zone and locale.
 */
public final class DateUtil {

    /**
     * Part of the day, with its greeting. The format takes the user's first name.
     */
    public enum DayPeriod {
        MORNING(R.string.good_morning, R.string.good_morning_name),
        AFTERNOON(R.string.good_afternoon, R.string.good_afternoon_name),
        EVENING(R.string.good_evening, R.string.good_evening_name);

        @StringRes private final int mTitleId;
        @StringRes private final int mFormat;

        DayPeriod(@StringRes int titleId, @StringRes int format) {
            mTitleId = titleId;
            mFormat = format;
        }

        @StringRes
        public int getTitleId() {
            return mTitleId;
        }

        @StringRes
        public int getFormat() {
            return mFormat;
        }
    }

    private DateUtil() {
    }

    /**
     * Morning from 5:00 to 11:59, afternoon from 12:00 to 16:59, evening otherwise.
     */
    public static DayPeriod getCurrentDayPeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) {
            return DayPeriod.MORNING;
        } else if (hour >= 12 && hour < 17) {
            return DayPeriod.AFTERNOON;
        }
        return DayPeriod.EVENING;
    }

    /**
     * Null for a null date.
     */
    public static String dateToString(String pattern, Date date) {
        return (date == null) ? null : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String currentDateString(String pattern) {
        return dateToString(pattern, new Date());
    }

    /**
     * Today at 00:00:00.000, in milliseconds.
     */
    public static long getStartOfTodayTime() {
        Calendar calendar = Calendar.getInstance();
        setCalendarToMin(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * True when both fall on the same calendar day.
     */
    public static boolean isSameDate(Date first, Date second) {
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Relative to now, such as "5 minutes ago".
     */
    public static String getElapsedTime(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A duration as hours, minutes and seconds, such as "1h 05m 09s".
     */
    public static String remainingTime(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format(Locale.US, "%dh %02dm %02ds", hours, minutes, seconds);
    }

    /**
     * English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th to 13th, 21st, 22nd, ...
     */
    public static String suffixOfDay(int day) {
        if (day % 100 >= 11 && day % 100 <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static void setCalendarToMin(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void setCalendarToMax(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Opens the calendar app's new-event screen filled with these values.
     */
    public static void createEvent(long begin, long end, boolean allDay, String title,
                                   String description, String location) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BelnenoApp.getContext().startActivity(intent);
    }
}
