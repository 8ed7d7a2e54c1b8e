// Stand-in for the Easemob chat SDK 2.x (com.easemob.util.DateUtils), which no registry serves:
// the chat list's time texts and day spans.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Messages closer than this share one time stamp in the chat list. */
    private static final long CLOSE_ENOUGH_MILLIS = 30 * 1000L;

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日 HH:mm" this year, else with the year. */
    public static String getTimestampString(Date date) {
        long time = date.getTime();
        String pattern;
        if (time >= getTodayStartAndEndTime().getStartTime()) {
            pattern = "HH:mm";
        } else if (time >= getYesterdayStartAndEndTime().getStartTime()) {
            pattern = "昨天 HH:mm";
        } else {
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "M月d日 HH:mm" : "yyyy年M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }

    /** Seconds as "mm:ss". */
    public static String toTimeBySecond(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static TimeInfo getTodayStartAndEndTime() {
        return dayOf(0);
    }

    public static TimeInfo getYesterdayStartAndEndTime() {
        return dayOf(-1);
    }

    /** From midnight of the day offset days from today to its last millisecond. */
    private static TimeInfo dayOf(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        TimeInfo info = new TimeInfo();
        info.setStartTime(calendar.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        info.setEndTime(calendar.getTimeInMillis() - 1);
        return info;
    }
}
