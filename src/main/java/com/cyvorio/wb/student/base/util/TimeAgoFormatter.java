/*
 * Turns a past Date into a short Chinese relative-time label, such as "3分钟前". It measures the
 * milliseconds between now and the date, then picks a unit by fixed thresholds. The unit helpers
 * convert by chained integer division, with a month taken as 30 days and a year as 12 such months,
 * or 360 days.
 */
package com.cyvorio.wb.student.base.util;

import java.util.Date;

/**
 * 
 * @describe:将具体的时间格式化成几秒前、几分钟前等
 *
 */

public class TimeAgoFormatter {
	private static long toSeconds(long date){
        return date/1000;
    }

    private static long toMinutes(long date){
        return toSeconds(date)/60;
    }
    
    private static long toHours(long date){
        return  toMinutes(date)/60;
    }
    
    private static long toDays(long date){
        return toHours(date)/24;
    }
    
    private static long toMonths(long date){
        return toDays(date)/30;
    }
    
    private static long toYears(long date){
        return toMonths(date)/12;
    }
    
    /**
     * 将时间格式化成距现在多久以前，如“3分钟前”、“昨天”、“2月前”
     */
    public static String formatTimeAgo(Date dateTime)
    {
        String simpleDateStr = null;
        // dateTime must not be null. A future date gives a negative dd, which falls into the
        // seconds branch and shows as 1秒前 after the clamp.
        long dd = new Date().getTime() - dateTime.getTime();
        long minute = 60000L;
        if (dd < minute)
        {

            long secondsAgo = toSeconds(dd);
            secondsAgo = secondsAgo > 0 ? secondsAgo : 1;
            simpleDateStr = secondsAgo + "秒前";
            return simpleDateStr;
        }
        // Below 45 minutes the label counts minutes. From 45 minutes up to a day it counts hours,
        // so 50 minutes gives 0 hours, clamped to 1小时前.
        if (dd < minute * 45)
        {
            long minutesAgo = toMinutes(dd);
            minutesAgo = (minutesAgo > 0 ? minutesAgo : 1);
            simpleDateStr = minutesAgo + "分钟前";
            return simpleDateStr;
        }
        if (dd < minute * 60 * 24 )
        {
            long hoursAgo = toHours(dd);
            hoursAgo = (hoursAgo > 0 ? hoursAgo : 1);
            simpleDateStr = hoursAgo + "小时前";
            return simpleDateStr;
        }
        // Any gap from 24 up to 48 hours reads "昨天", whatever the calendar day.
        if (dd < minute * 60 * 24 * 2)
        {
            simpleDateStr = "昨天";
            return simpleDateStr;
        }
        // Days are truncated, so 2.9 days shows as 2天前.
        if (dd < minute * 60 * 24 * 30)
        {
            long daysAgo = toDays(dd);
            daysAgo = (daysAgo > 0 ? daysAgo : 1);
            simpleDateStr = daysAgo + "天前";
            return simpleDateStr;
        }
        // Months cover 30 up to 336 days; for example, 335 days gives 335/30 = 11, shown as 11月前.
        // At 336 days the year branch gives 11 months, then 11/12 = 0, clamped to 1年前.
        if (dd < minute * 60 * 24 * 336)
        {
            long monthsAgo = toMonths(dd);
            monthsAgo = (monthsAgo > 0 ? monthsAgo : 1);
            simpleDateStr = monthsAgo + "月前";
            return simpleDateStr;
        }
        else
        {
            long yearsAgo = toYears(dd);

            yearsAgo = (yearsAgo > 0 ? yearsAgo : 1);
            simpleDateStr = yearsAgo + "年前";
            return simpleDateStr;
        }
     }
    
}
