package com.cytedex.teacheronline.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳格式化. Timestamps are epoch milliseconds, as the server sends them.
 */
public class DateUtils {

	/**
	 * 时间戳转日期字符串, e.g. ("1450000000000", "yyyy-MM-dd") gives "2015-12-13".
	 * The callers build the text with ""+Long, so it may be "null" or empty; anything that is not
	 * a number gives "".
	 */
	public static String TimeStamp2Date(String timestamp, String pattern) {
		if (timestamp == null) {
			return "";
		}
		long time;
		try {
			time = Long.parseLong(timestamp.trim());
		} catch (NumberFormatException e) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * 时间戳的月份 (1-12, no leading zero), "" for null
	 */
	public static String getTimeStampDateMonth(Long timestamp) {
		return TimeStamp2Date(String.valueOf(timestamp), "M");
	}

	/**
	 * 时间戳的日 (1-31, no leading zero), "" for null
	 */
	public static String getTimeStampDateDay(Long timestamp) {
		return TimeStamp2Date(String.valueOf(timestamp), "d");
	}
}
