/*
 * Formats timestamps and durations as display strings, mostly with Chinese labels, and tests how a
 * time relates to the current day (today, yesterday, the next day). Units differ between methods:
 * some take seconds and multiply by 1000, others take milliseconds. The today and yesterday checks
 * use start and end ranges from an imported date library, while isSameDay and isConsecutiveDay
 * compare Calendar fields. The methods that format build a new SimpleDateFormat on each call.
 */
package com.cyvorio.wb.student.modules.common2;

import android.text.format.DateFormat;

import com.easemob.util.DateUtils;
import com.easemob.util.TimeInfo;
import com.solsabex.framework.utils.BaseApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeFormatUtils {
	private static SimpleDateFormat monthDayFormat = new SimpleDateFormat(
			"MM月dd日");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
	 */
	private static final String[] weekDayNames = { "周日", "周一", "周二", "周三",
			"周四", "周五", "周六" };

	/**
	 * 
	 * 函数功能描述：计算两个毫秒时间之间相差的月份数
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static long monthsBetween(long startDate, long endDate) {
		Calendar sCalendar = Calendar.getInstance();
		sCalendar.setTime(new Date(startDate));

		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTime(new Date(endDate));

		long monthday;
		// Counts months as year*12 plus month and ignores the day, so Jan 31 to Feb 1 gives 1, and
		// an end before the start gives a negative result.
		long endDaysCount = endCalendar.get(Calendar.YEAR) * 12;
		long startDaysCount = sCalendar.get(Calendar.YEAR) * 12;
		endDaysCount += endCalendar.get(Calendar.MONTH);
		startDaysCount += sCalendar.get(Calendar.MONTH);
		monthday = endDaysCount - startDaysCount;
		return monthday;
	}

	/**
	 * 
	 * 函数功能描述：将毫秒转化为分'秒"百分秒
	 * 
	 * @param duration
	 * @return
	 */
	public static String formatDuration(int duration) {
		String time = "00'00\"00";
		if (duration > 0) {
			// Takes milliseconds: 65432 gives msec 432 and 65 seconds, which is 1 minute and 5
			// seconds, shown as 01'05"43. Minutes are not capped at 60, and zero or a negative
			// value keeps the default string.
			int msec = duration % 1000;
			int tmp = duration / 1000;
			int min = tmp / 60;
			int sec = tmp - min * 60;
			StringBuilder sb = new StringBuilder();
			sb.append(padTwoDigits(min)).append("'")
					.append(padTwoDigits(sec)).append("\"")
					.append(padTwoDigits(msec / 10));
			time = sb.toString();
		}
		return time;
	}

	/**
	 * 函数功能描述：将秒级时间戳转换成xxxx年x月x日格式
	 */
	public static String formatChineseDate(String timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

		String dateStr = "";
		try {
			// The seconds are multiplied by 1000 and the Long is formatted as milliseconds. Any
			// parse error, including on null, returns an empty string.
			dateStr = sdf.format(Long.parseLong(timeStamp) * 1000 );
		} catch (Exception e) {
		}

		return dateStr;
	}
	
	/**
	 * 函数功能描述：将date对象转换成习惯输出格式
	 */
	public static String formatChatTime(Date date){
		
		 long date1 = date.getTime();
		
		 String pattern = "M月d日 HH:mm";
		 // For today, a 24-hour device gets HH:mm. Otherwise hours 18-23, 0-6, 12-17 and 7-11 each
		 // get their own prefix on a 12-hour clock, so 14:30 shows the 12-17 prefix and 02:30.
		 // Yesterday gets its own label, and any other day shows month, day and time.
		 if(isToday(date1)){
			 Calendar cal= GregorianCalendar.getInstance();
			 cal.setTime(date);
			 DateFormat df = new DateFormat();
			 boolean is24Hour = df.is24HourFormat(BaseApp.getAppContext());
			 if(is24Hour){
				 pattern = "HH:mm";
			 }else{
				 int hour = cal.get(Calendar.HOUR_OF_DAY);
				 if(hour > 17){
					 pattern = "晚上 hh:mm";
				 }else if(hour >=0 && hour <=6){
					 pattern = "凌晨 hh:mm";
				 }else if(hour > 11 && hour <= 17){
					 pattern = "下午 hh:mm";
				 }else{
					 pattern = "上午 hh:mm";
				 }
			 }
		 }else{
			 if(isYesterday(date1)){
				 pattern = "昨天 HH:mm";
		 	}
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern,Locale.CHINA);
		String time = sdf.format(date);
		return time;
	}
	
	/**
	 * 函数功能描述：将时间转化为设置的格式
	 */
	public static String formatDate(Date date, String pattern, Locale locale) {
		return (new SimpleDateFormat(pattern, locale)).format(date);
	}

	/**
	 * 函数功能描述：是否是昨天
	 * 
	 * @param timeMillis
	 * @return
	 */
	public static boolean isYesterday(long timeMillis) {
		boolean result = false;
		TimeInfo timeInfo = DateUtils.getYesterdayStartAndEndTime();
		long start = 0;
		long end = 0;

		start = timeInfo.getStartTime();
		end = timeInfo.getEndTime();
		// Both bounds are exclusive, so a time exactly at the range start does not count.
		if (timeMillis > start && timeMillis < end) {
			result = true;
		}
		return result;
	}

	/**
	 * 函数功能描述：dateTime是否为calendar的后一天（只比较日和月）
	 * 
	 * @param calendar
	 * @param dateTime
	 * @return
	 */
	public static boolean isConsecutiveDay(Calendar calendar,
			Calendar dateTime) {
		Calendar calendar1 = Calendar.getInstance();
		// Works on a copy so the caller's calendar is not advanced. Only day and month are
		// compared, so Dec 31 matches Jan 1 of any year.
		calendar1.setTime(calendar.getTime());

		calendar1.add(Calendar.DAY_OF_MONTH, 1);
		return calendar1.get(Calendar.DAY_OF_MONTH) == dateTime.get(Calendar.DAY_OF_MONTH) && isSameMonth(calendar1, dateTime);
	}

	/**
	 * 
	 * 函数功能描述：显示时间数小于10时前面补0
	 * 
	 * @param value
	 * @return
	 */
	public static String padTwoDigits(int value) {
		// Only 0 to 9 are padded: 5 gives 05, while 123 stays 123 and -5 stays -5.
		if (value >= 0 && value < 10) {
			return "0" + Integer.toString(value);
		} else {
			return "" + value;
		}
	}

	/**
	 * Takes seconds and joins formatWeekDate and formatHourMinute with a space: the weekday, two
	 * spaces, the date or the today label, then HH:mm.
	 */
	public static String formatDateTime(long time) {
		StringBuilder builder = new StringBuilder();
		builder.append(formatWeekDate(time));

		builder.append(" ").append(formatHourMinute(time));
		return builder.toString();
	}

	private static boolean isSameMonth(Calendar newCal, Calendar oldCal) {
		int newMonth = newCal.get(Calendar.MONTH);
		int oldMonth = oldCal.get(Calendar.MONTH);
		return newMonth == oldMonth;
	}

	public static String formatClock(int time) {
		if (time <= 0) {
			return "00:00";
		}
		// Takes seconds: 125 gives 02:05. Minutes are not capped, so 6000 gives 100:00.
		int min = time / 60;
		int sec = time % 60;
		StringBuilder builder = new StringBuilder();
		builder.append(padTwoDigits(min)).append(":").append(padTwoDigits(sec));
		return builder.toString();

	}

	/**
	 * 
	 * 函数功能描述：将秒级时间戳转换成"周x  x月x日"格式，当天显示"今天"
	 * 
	 * @param time
	 * @return
	 */
	public static String formatWeekDate(long time) {
		Date date = new Date(time * 1000);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		String dateStr = "";
		// Calendar.MONTH is zero-based, hence the +1. The weekday prefix stays even when the date
		// is replaced by the today label.
		dateStr = cal.get(Calendar.MONTH) + 1 + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
		if (isSameDay(time * 1000)) {
			dateStr = "今天";
		}
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		StringBuilder builder = new StringBuilder();
		builder.append(weekDayNames[dayOfWeek - 1]).append("  ");
		builder.append(dateStr);
		return builder.toString();
	}

	/**
	 * 
	 * 函数功能描述：timeStamp单位为秒
	 * 
	 * @param timeStamp
	 * @return
	 */
	public static String formatHourMinute(long timeStamp) {
		return formatDate(new Date(timeStamp * 1000), "HH:mm", Locale.getDefault());
	}

	/**
	 * 
	 * 函数功能描述：timeStamp单位为秒
	 * 
	 * @param timeStamp
	 * @return
	 */
	public static String formatMinuteSecond(long timeStamp) {
		// Formats an instant, not a duration, so only the minute and second fields in the default
		// time zone appear, and values past an hour wrap around.
		return formatDate(new Date(timeStamp * 1000), "mm:ss", Locale.getDefault());
	}

	public static boolean isSameDay(long time) {
		Calendar nowCalendar = Calendar.getInstance();
		Date date = new Date(time);
		Calendar otherCalendar = Calendar.getInstance();
		otherCalendar.setTime(date);
		// Takes milliseconds and compares its year and day of year with now.
		return nowCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)
				&& nowCalendar.get(Calendar.DAY_OF_YEAR) == otherCalendar.get(Calendar.DAY_OF_YEAR);
	}

	private static boolean isToday(long timeMillis) {
		boolean result = false;
		TimeInfo timeInfo = DateUtils.getTodayStartAndEndTime();
		long start = 0;
		long end = 0;
		start = timeInfo.getStartTime();
		end = timeInfo.getEndTime();
		// Same exclusive bounds as isYesterday, but against today's range.
		if (timeMillis > start && timeMillis < end) {
			result = true;
		}
		return result;
	}

}
