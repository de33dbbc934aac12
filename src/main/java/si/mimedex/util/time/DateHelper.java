/*
 * Builds the date strings shown for profiles, posts, comments and conversations from a timestamp
 * in seconds. Each method wraps the value in a TimeStampInfo, whose constructor throws
 * NullableTimeStampException for null; each method catches that and returns a fallback string
 * instead of failing. Several methods choose a format by how much time has passed. They test
 * TimeStampInfo's elapsed fields with noneElapsed, from days upward, so recent values show a clock
 * time and older ones show coarser dates.
 */
package si.mimedex.util.time;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Objects;

import si.mimedex.R;
import si.mimedex.exception.legacy.NullableTimeStampException;

public class DateHelper {
    private static final String TAG = DateHelper.class.getSimpleName();

    /**
     * Adds a time to the last-seen label, with less detail the older the timestamp is; a null
     * timestamp returns the label alone. One hour back gives the label plus a time such as
     * "14:05". Three days back adds the day of month and short month name. A week or more gives
     * the full simpleDate.
     */
    public static String getProfileLastSeenString(@NonNull Context context, Long lastOnlineDate) {
        String resultDate = context.getString(R.string.network_status_last_seen);
        TimeStampInfo timeStampInfo;

        try {
            timeStampInfo = new TimeStampInfo(context, lastOnlineDate);
        } catch (NullableTimeStampException e) {
            return resultDate;
        }

        // Joda's standard Period splits elapsed time into years, months, weeks and days, so
        // elapsedDays alone is not enough. Ten days back gives weeks 1 and days 3, which is why
        // all four fields must be zero for a span of under a day.
        if (noneElapsed(timeStampInfo.elapsedDays, timeStampInfo.elapsedWeeks, timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.simpleTime;
        } else if (noneElapsed(timeStampInfo.elapsedWeeks, timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.simpleTime + " " + timeStampInfo.dayOfMonth + " " + timeStampInfo.monthShortName;
        } else {
            resultDate += timeStampInfo.simpleDate;
        }

        return resultDate;
    }

    /**
     * Appends the whole years between the birthday and now to the age label. A timestamp in the
     * future makes elapsedYears negative, and then only the label is returned.
     */
    public static String getProfileAgeString(@NonNull Context context, Long birthDay) {
        String resultDate = context.getString(R.string.label_age_content);
        TimeStampInfo timeStampInfo;

        try {
            timeStampInfo = new TimeStampInfo(context, birthDay);
        } catch (NullableTimeStampException e) {
            return resultDate;
        }

        Integer years = timeStampInfo.elapsedYears;

        if (years != null && years >= 0) {
            resultDate += years;
        }

        return resultDate;
    }

    /**
     * Always formats as day of month, full month name, the localized "in" string and the clock
     * time, whatever the age of the post.
     */
    public static String getPostCreatedDate(@NonNull Context context, Long createdOn) {
        String resultDate = "";
        TimeStampInfo timeStampInfo;

        try {
            timeStampInfo = new TimeStampInfo(context, createdOn);
        } catch (NullableTimeStampException e) {
            return resultDate;
        }

        resultDate += timeStampInfo.dayOfMonth + " " + timeStampInfo.monthName + context.getString(R.string.in) + timeStampInfo.simpleTime;

        return resultDate;
    }

    /**
     * A null timestamp here gives a dedicated no-info string instead of a bare label or a blank
     * result.
     */
    public static String getPrivateDialogLastSeen(@NonNull Context context, Long lastOnlineDate) {
        TimeStampInfo timeStampInfo;

        try {
            timeStampInfo = new TimeStampInfo(context, lastOnlineDate);
        } catch (NullableTimeStampException e) {
            return context.getString(R.string.label_no_info_hint_text);
        }

        return context.getString(R.string.messaging_toolbar_private_dialog_last_seen) + timeStampInfo.dayOfMonth + " " + timeStampInfo.monthShortName + context.getString(R.string.in) + timeStampInfo.simpleTime;
    }

    //For the list of conversation
    public static String getDialogLastModifiedDateString(@NonNull Context context, Long lastModified) {
        String resultDate = "";
        TimeStampInfo timeStampInfo;

        try {
            timeStampInfo = new TimeStampInfo(context, lastModified);
        } catch (NullableTimeStampException e) {
            return resultDate;
        }

        // Uses four tiers. Under a day shows the clock time, under a week the short weekday plus
        // time, and under a month the day of month and short month name. Anything older shows
        // simpleDate. A future timestamp produces negative fields, fails the all-zero tests and
        // falls through to later tiers.
        if (noneElapsed(timeStampInfo.elapsedDays, timeStampInfo.elapsedWeeks, timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.simpleTime;
        } else if (noneElapsed(timeStampInfo.elapsedWeeks, timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.dayShortName + " " + timeStampInfo.simpleTime;
        } else if (noneElapsed(timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.dayOfMonth + " " + timeStampInfo.monthShortName;
        } else {
            resultDate += timeStampInfo.simpleDate;
        }

        return resultDate;
    }

    /**
     * Uses the same four tiers as getDialogLastModifiedDateString, so a comment from two days back
     * reads as the short weekday plus the time.
     */
    public static String getPostCommentDateString(@NonNull Context context, Long createdOn) {
        String resultDate = "";
        TimeStampInfo timeStampInfo;

        try {
            timeStampInfo = new TimeStampInfo(context, createdOn);
        } catch (NullableTimeStampException e) {
            return resultDate;
        }

        if (noneElapsed(timeStampInfo.elapsedDays, timeStampInfo.elapsedWeeks, timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.simpleTime;
        } else if (noneElapsed(timeStampInfo.elapsedWeeks, timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.dayShortName + " " + timeStampInfo.simpleTime;
        } else if (noneElapsed(timeStampInfo.elapsedMonth, timeStampInfo.elapsedYears)) {
            resultDate += timeStampInfo.dayOfMonth + " " + timeStampInfo.monthShortName;
        } else {
            resultDate += timeStampInfo.simpleDate;
        }

        return resultDate;
    }

    //For the date headers in conversation
    @NonNull
    public static String getDialogMessageListDateHeadersString(@NonNull Context context, Long lastModified) {
        // Pairs the day of month with monthNameForDay and ignores elapsed time, so all messages on
        // the same calendar day produce the same header string.
        String resultDate = "";
        TimeStampInfo timeStampInfo;

        try {
            timeStampInfo = new TimeStampInfo(context, lastModified);
        } catch (NullableTimeStampException e) {
            return resultDate;
        }

        resultDate += timeStampInfo.dayOfMonth + " " + timeStampInfo.monthNameForDay;

        return resultDate;
    }

    /**
     * Returns true when every argument equals DEFAULT_ELAPSED_FIELD_VALUE, which is 0.
     * Objects.equals compares the boxed Integers by value, so a null field counts as elapsed, and
     * a call with no arguments returns true.
     */
    private static boolean noneElapsed(Object... fields) {
        for (Object field : fields) {
            if (!Objects.equals(field, TimeStampInfo.DEFAULT_ELAPSED_FIELD_VALUE)) {
                return false;
            }
        }
        return true;
    }
}
