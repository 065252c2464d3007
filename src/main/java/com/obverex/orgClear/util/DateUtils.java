/*
 * Formats the current or a given time with the shared patterns, computes dates a week or a month
 * before today, counts days between two yyyyMMdd strings, and reformats English month-name dates.
 * Each call builds a fresh SimpleDateFormat because that class is not thread-safe, and results use
 * the JVM's default time zone.
 */
package com.obverex.orgClear.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具：日期 yyyyMMdd，时间 HH:mm:ss，日期时间 yyyyMMdd HH:mm:ss。
 */
public class DateUtils {

	public static final String DATE_PATTERN = "yyyyMMdd";
	public static final String TIME_PATTERN = "HH:mm:ss";
	public static final String DATETIME_PATTERN = "yyyyMMdd HH:mm:ss";

	/** 当前日期 yyyyMMdd */
	public static String currentDate() {
		return new SimpleDateFormat(DATE_PATTERN).format(new Date());
	}

	/** 当前时间 HH:mm:ss */
	public static String currentTime() {
		return new SimpleDateFormat(TIME_PATTERN).format(new Date());
	}

	/** 当前时间 HH:mm */
	public static String currentTimeHm() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	/** 当前日期时间 yyyyMMdd HH:mm:ss */
	public static String currentDatetime() {
		return formatDatetime(new Date());
	}

	/** 日期时间 yyyyMMdd HH:mm:ss，null 返回 null */
	public static String formatDatetime(Date date) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(DATETIME_PATTERN).format(date);
	}

	/** 系统时间标识 yyyyMMddHHmmssSSS，用于日志 */
	public static String getsysid() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

	/** 一周前的日期 yyyyMMdd */
	public static String getDayByLastWeek() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -7);
		return new SimpleDateFormat(DATE_PATTERN).format(c.getTime());
	}

	/** 一个月前的日期 yyyyMMdd */
	public static String getLastMonthDay() {
		Calendar c = Calendar.getInstance();
		// Calendar clamps the day to the length of the target month, so from the 31st of a month
		// that follows a 30-day month the result is the 30th.
		c.add(Calendar.MONTH, -1);
		return new SimpleDateFormat(DATE_PATTERN).format(c.getTime());
	}

	/**
	 * 两个日期（yyyyMMdd）之间的自然日天数 endDate - startDate；日期无法解析时返回 0。
	 */
	public static double getDayByBetweenDay(String startDate, String endDate) {
		try {
			SimpleDateFormat df = new SimpleDateFormat(DATE_PATTERN);
			// Strict parsing rejects impossible values such as month 13 instead of rolling them
			// into the next year; that input, like a null argument, ends in the 0 fallback.
			df.setLenient(false);
			long start = df.parse(startDate.trim()).getTime();
			long end = df.parse(endDate.trim()).getTime();
			// Rounding absorbs clock changes: a 23-hour local day gives 0.958 days, which rounds
			// to 1.
			return Math.round((end - start) / (24d * 60 * 60 * 1000));
		} catch (ParseException | NullPointerException e) {
			return 0;
		}
	}

	/**
	 * 把英文日期串（如 "Mar19"）按 fromPattern 解析，再按 toPattern 输出；解析失败返回 ""。
	 */
	public static String parseEnDateToCH(String date, String fromPattern, String toPattern) {
		if (date == null) {
			return "";
		}
		try {
			// The English locale lets month abbreviations such as Mar parse whatever the default
			// locale is; an invalid pattern throws IllegalArgumentException, which is not caught.
			SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.ENGLISH);
			from.setLenient(false);
			return new SimpleDateFormat(toPattern).format(from.parse(date.trim()));
		} catch (ParseException e) {
			return "";
		}
	}
}
