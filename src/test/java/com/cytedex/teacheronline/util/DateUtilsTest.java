/*
 * Pins the default time zone to Asia/Shanghai around each test and checks DateUtils with the
 * patterns its callers pass. The instant used falls on different days in Shanghai and in UTC, so
 * formatting in UTC would show the wrong day.
 */
package com.cytedex.teacheronline.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilsTest {

	/** 2016-03-05 07:09 in Shanghai, still 2016-03-04 in UTC */
	private static final long TIME = 1457132940000L;

	/**
	 * The zone in force before the test, put back after it so other tests keep their own default.
	 */
	private TimeZone saved;

	@Before
	public void shanghai() {
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(saved);
	}

	@Test
	public void callersPatternsFormatInTheDefaultZoneAndNullGivesEmpty() {
		String time = "" + TIME;
		assertEquals("2016-03-05", DateUtils.TimeStamp2Date(time, "yyyy-MM-dd"));
		assertEquals("2016-03-05 07:09", DateUtils.TimeStamp2Date(time, "yyyy-MM-dd HH:mm"));
		assertEquals("2016年3月", DateUtils.TimeStamp2Date(time, "yyyy年M月"));
		assertEquals("2016年03月05 07:09", DateUtils.TimeStamp2Date(time, "yyyy年MM月dd HH:mm"));
		// Month and day come back without a leading zero.
		assertEquals("3", DateUtils.getTimeStampDateMonth(TIME));
		assertEquals("5", DateUtils.getTimeStampDateDay(TIME));

		Long missing = null;
		// Concatenating a null Long gives the text null, which must format to an empty string
		// rather than throw.
		assertEquals("", DateUtils.TimeStamp2Date("" + missing, "yyyy-MM-dd"));
		assertEquals("", DateUtils.getTimeStampDateMonth(null));
	}
}
