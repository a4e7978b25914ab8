/*
 * Wraps a GregorianCalendar in the JVM default time zone and time zone rules, exposing its fields
 * as plain ints. The month is shifted to 1-12, and the class also offers day arithmetic and
 * conversion to Date or epoch milliseconds.
 */
package com.syrotro.ecp.service.date;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 平台日期:年为公历年,月为1-12,日为月中的日
 */
public class EcpDate {

	/**
	 * Mutable; addDay and setTime change this instance in place. The no-argument constructor
	 * starts at the current time.
	 */
	private final Calendar calendar = new GregorianCalendar();

	public EcpDate() {
	}

	public EcpDate(Date date) {
		calendar.setTime(date);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		// Calendar months are 0-based, so January (0) is returned as 1.
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	public int getSecond() {
		return calendar.get(Calendar.SECOND);
	}

	/**
	 * Rolls over month and year as needed; adding 1 to the last day of a month gives the first day
	 * of the next.
	 */
	public void addDay(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public Date toDate() {
		return calendar.getTime();
	}

	public long getTime() {
		return calendar.getTimeInMillis();
	}

	public void setTime(long time) {
		calendar.setTimeInMillis(time);
	}
}
