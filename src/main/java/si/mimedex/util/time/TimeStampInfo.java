/*
 * Breaks a timestamp in seconds into local calendar parts, localized day and month names, padded
 * time and date strings, and the Joda Period from that moment to now. The public constructor runs
 * a fixed sequence: reject null, set up the dates and period, fill the calendar and name fields,
 * fill the elapsed fields, then mark the instance non-empty. The opt factories turn the null case
 * into an empty instance or a caller-supplied fallback, and optElapsedInfo fills only the elapsed
 * fields. Callers read the public fields directly, so any field not filled keeps its declared
 * default.
 */
package si.mimedex.util.time;

import android.content.Context;
import android.support.annotation.NonNull;

import org.joda.time.DateTime;
import org.joda.time.Period;

import si.mimedex.R;
import si.mimedex.exception.legacy.NullableTimeStampException;

@SuppressWarnings("WeakerAccess")
public class TimeStampInfo {
    public final static String DEFAULT_STRING_FIELD_VALUE = "";
    /**
     * Calendar fields start as null, so an instance that never ran calculateBaseInfo, such as one
     * from empty() or optElapsedInfo, reports no date parts; formatSingleTimeNumberToDouble
     * accepts that null.
     */
    public final static Integer DEFAULT_INTEGER_FIELD_VALUE = null;
    /**
     * Elapsed fields start at 0, the value DateHelper.noneElapsed tests against, so an empty
     * instance reads as no time having passed.
     */
    public final static Integer DEFAULT_ELAPSED_FIELD_VALUE = 0;

    /**
     * Filled from the destination DateTime in the device's default time zone; dayOfWeek follows
     * Joda's ISO numbering, 1 for Monday through 7 for Sunday.
     */
    public Integer second = DEFAULT_INTEGER_FIELD_VALUE,
            minute = DEFAULT_INTEGER_FIELD_VALUE,
            hour = DEFAULT_INTEGER_FIELD_VALUE,
            dayOfWeek = DEFAULT_INTEGER_FIELD_VALUE,
            dayOfMonth = DEFAULT_INTEGER_FIELD_VALUE,
            month = DEFAULT_INTEGER_FIELD_VALUE,
            year = DEFAULT_INTEGER_FIELD_VALUE;

    /**
     * Names come from string resources through mContext, and simpleTime and simpleDate are built
     * from the padded calendar fields.
     */
    public String simpleTime = DEFAULT_STRING_FIELD_VALUE,
            simpleDate = DEFAULT_STRING_FIELD_VALUE,
            dayShortName = DEFAULT_STRING_FIELD_VALUE,
            monthShortName = DEFAULT_STRING_FIELD_VALUE,
            monthName = DEFAULT_STRING_FIELD_VALUE,
            monthNameForDay = DEFAULT_STRING_FIELD_VALUE;

    /**
     * These hold the components of a standard Period, not totals: each keeps only what remains
     * after the larger units. For example, 10 days and 5 hours back gives elapsedWeeks 1,
     * elapsedDays 3 and elapsedHours 5, with elapsedMonth and elapsedYears 0.
     */
    public Integer elapsedSeconds = DEFAULT_ELAPSED_FIELD_VALUE,
            elapsedMinutes = DEFAULT_ELAPSED_FIELD_VALUE,
            elapsedHours = DEFAULT_ELAPSED_FIELD_VALUE,
            elapsedDays = DEFAULT_ELAPSED_FIELD_VALUE,
            elapsedWeeks = DEFAULT_ELAPSED_FIELD_VALUE,
            elapsedMonth = DEFAULT_ELAPSED_FIELD_VALUE,
            elapsedYears = DEFAULT_ELAPSED_FIELD_VALUE;

    /**
     * initLocalVariables sets the context, the two DateTime values and the Period together; they
     * stay on the instance after construction, and toString prints them.
     */
    private Context mContext;
    private Long mDestinationTimeStamp;
    private DateTime mDestinationDate;
    private DateTime mCurrentDate;
    private Period mPeriod;
    /**
     * Stays true for instances from empty() and is cleared only after a timestamp has been
     * processed.
     */
    private boolean isEmpty = true;

    /**
     * Called only by empty(), which leaves every field at its default.
     */
    private TimeStampInfo() {
    }

    public TimeStampInfo(@NonNull Context context, Long destinationTimeStamp) throws NullableTimeStampException {
        // This check must come before initLocalVariables, where multiplying a null Long would
        // unbox it and throw a NullPointerException.
        if (destinationTimeStamp == null) {
            throw new NullableTimeStampException();
        }

        // initLocalVariables must run first because both calculate methods read the context, dates
        // and period it stores.
        initLocalVariables(context, destinationTimeStamp);
        calculateBaseInfo();
        calculateElapsedInfo();
        isEmpty = false;
    }

    /**
     * Does not throw for a null timestamp; the empty instance it returns reports isEmpty() true,
     * with calendar fields null and elapsed fields 0.
     */
    public static TimeStampInfo opt(@NonNull Context context, Long destinationTimeStamp) {
        try {
            return new TimeStampInfo(context, destinationTimeStamp);
        } catch (NullableTimeStampException e) {
            return empty();
        }
    }

    /**
     * Works like the two-argument opt, but a null timestamp returns the given fallback as is, and
     * that fallback may itself be null.
     */
    public static TimeStampInfo opt(@NonNull Context context, Long destinationTimeStamp, TimeStampInfo fallback) {
        try {
            return new TimeStampInfo(context, destinationTimeStamp);
        } catch (NullableTimeStampException e) {
            return fallback;
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static TimeStampInfo optElapsedInfo(@NonNull Context context, Long destinationTimeStamp, TimeStampInfo fallback) {
        if (destinationTimeStamp != null) {
            TimeStampInfo builder = empty();
            builder.initLocalVariables(context, destinationTimeStamp);
            builder.calculateElapsedInfo();
            builder.isEmpty = false;

            return builder;
        } else {
            return fallback;
        }
    }

    public static TimeStampInfo empty() {
        return new TimeStampInfo();
    }

    private void initLocalVariables(@NonNull Context context, Long destinationTimeStamp) {
        mContext = context;
        mDestinationTimeStamp = destinationTimeStamp;
        // The timestamp is in seconds
        mDestinationDate = new DateTime(mDestinationTimeStamp * 1000);
        // Captured at call time, so the period runs from the destination to this instant; a
        // destination in the future gives negative period fields.
        mCurrentDate = new DateTime();
        mPeriod = new Period(mDestinationDate, mCurrentDate);
    }

    private void calculateBaseInfo() {
        second = mDestinationDate.getSecondOfMinute();
        minute = mDestinationDate.getMinuteOfHour();
        hour = mDestinationDate.getHourOfDay();
        dayOfWeek = mDestinationDate.getDayOfWeek();
        dayOfMonth = mDestinationDate.getDayOfMonth();
        month = mDestinationDate.getMonthOfYear();
        year = mDestinationDate.getYear();

        // simpleTime is HH:mm on a 24-hour clock, so hour 9 and minute 5 give "09:05". simpleDate
        // joins day, month and year with colons, so day 3 of month 7 begins "03:07:".
        simpleTime = formatSingleTimeNumberToDouble(hour) + ":" + formatSingleTimeNumberToDouble(minute);
        simpleDate = formatSingleTimeNumberToDouble(dayOfMonth) + ":" + formatSingleTimeNumberToDouble(month) + ":" + year;

        // Joda's dayOfWeek runs 1 to 7 from Monday, matching these cases; the default branch sets
        // the short name back to its default value.
        switch (dayOfWeek) {
            case 1:
                dayShortName = mContext.getString(R.string.common_day_monday_short_name_text);
                break;
            case 2:
                dayShortName = mContext.getString(R.string.common_day_tuesday_short_name_text);
                break;
            case 3:
                dayShortName = mContext.getString(R.string.common_day_wednesday_short_name_text);
                break;
            case 4:
                dayShortName = mContext.getString(R.string.common_day_thursday_short_name_text);
                break;
            case 5:
                dayShortName = mContext.getString(R.string.common_day_friday_short_name_text);
                break;
            case 6:
                dayShortName = mContext.getString(R.string.common_day_saturday_short_name_text);
                break;
            case 7:
                dayShortName = mContext.getString(R.string.common_day_sunday_short_name_text);
                break;
            default:
                dayShortName = DEFAULT_STRING_FIELD_VALUE;
        }

        // Months 1 to 12 each load three localized forms through mContext; the empty default
        // branch leaves all three unchanged.
        switch (month) {
            case 1:
                monthShortName = mContext.getString(R.string.common_month_january_short_name_text);
                monthName = mContext.getString(R.string.common_month_january_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_january_name_for_day_text);
                break;
            case 2:
                monthShortName = mContext.getString(R.string.common_month_february_short_name_text);
                monthName = mContext.getString(R.string.common_month_february_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_february_name_for_day_text);
                break;
            case 3:
                monthShortName = mContext.getString(R.string.common_month_march_short_name_text);
                monthName = mContext.getString(R.string.common_month_march_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_march_name_for_day_text);
                break;
            case 4:
                monthShortName = mContext.getString(R.string.common_month_april_short_name_text);
                monthName = mContext.getString(R.string.common_month_april_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_april_name_for_day_text);
                break;
            case 5:
                monthShortName = mContext.getString(R.string.common_month_may_short_name_text);
                monthName = mContext.getString(R.string.common_month_may_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_may_name_for_day_text);
                break;
            case 6:
                monthShortName = mContext.getString(R.string.common_month_june_short_name_text);
                monthName = mContext.getString(R.string.common_month_june_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_june_name_for_day_text);
                break;
            case 7:
                monthShortName = mContext.getString(R.string.common_month_july_short_name_text);
                monthName = mContext.getString(R.string.common_month_july_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_july_name_for_day_text);
                break;
            case 8:
                monthShortName = mContext.getString(R.string.common_month_august_short_name_text);
                monthName = mContext.getString(R.string.common_month_august_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_august_name_for_day_text);
                break;
            case 9:
                monthShortName = mContext.getString(R.string.common_month_september_short_name_text);
                monthName = mContext.getString(R.string.common_month_september_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_september_name_for_day_text);
                break;
            case 10:
                monthShortName = mContext.getString(R.string.common_month_october_short_name_text);
                monthName = mContext.getString(R.string.common_month_october_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_october_name_for_day_text);
                break;
            case 11:
                monthShortName = mContext.getString(R.string.common_month_november_short_name_text);
                monthName = mContext.getString(R.string.common_month_november_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_november_name_for_day_text);
                break;
            case 12:
                monthShortName = mContext.getString(R.string.common_month_december_short_name_text);
                monthName = mContext.getString(R.string.common_month_december_name_text);
                monthNameForDay = mContext.getString(R.string.common_month_december_name_for_day_text);
                break;
            default:
        }
    }

    private void calculateElapsedInfo() {
        // Each getter reads one component of the standard Period, so mPeriod must already have
        // been set by initLocalVariables.
        elapsedSeconds = mPeriod.getSeconds();
        elapsedMinutes = mPeriod.getMinutes();
        elapsedHours = mPeriod.getHours();
        elapsedDays = mPeriod.getDays();
        elapsedWeeks = mPeriod.getWeeks();
        elapsedMonth = mPeriod.getMonths();
        elapsedYears = mPeriod.getYears();
    }

    /**
     * Pads single-digit values to two characters, so 7 becomes "07" while 12 stays "12"; a null
     * input returns before any unboxing.
     */
    public static String formatSingleTimeNumberToDouble(Integer number) {
        if (number == null)
            return "";

        return number >= 10 ? number.toString() : "0" + number.toString();
    }

    /**
     * Reports whether no timestamp was processed; results from optElapsedInfo report false even
     * though their calendar fields are unset.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    @Override
    public String toString() {
        // Lists every public and private field, including mContext, both DateTime values and
        // mPeriod.
        return "TimeStampInfo{" +
                "second=" + second +
                ", minute=" + minute +
                ", hour=" + hour +
                ", dayOfWeek=" + dayOfWeek +
                ", dayOfMonth=" + dayOfMonth +
                ", month=" + month +
                ", year=" + year +
                ", time='" + simpleTime + '\'' +
                ", simpleDate='" + simpleDate + '\'' +
                ", dayShortName='" + dayShortName + '\'' +
                ", monthShortName='" + monthShortName + '\'' +
                ", monthName='" + monthName + '\'' +
                ", monthNameForDay='" + monthNameForDay + '\'' +
                ", elapsedSeconds=" + elapsedSeconds +
                ", elapsedMinutes=" + elapsedMinutes +
                ", elapsedHours=" + elapsedHours +
                ", elapsedDays=" + elapsedDays +
                ", elapsedWeeks=" + elapsedWeeks +
                ", elapsedMonth=" + elapsedMonth +
                ", elapsedYears=" + elapsedYears +
                ", mContext=" + mContext +
                ", mDestinationTimeStamp=" + mDestinationTimeStamp +
                ", mDestinationDate=" + mDestinationDate +
                ", mCurrentDate=" + mCurrentDate +
                ", mPeriod=" + mPeriod +
                ", isEmpty=" + isEmpty +
                '}';
    }
}
