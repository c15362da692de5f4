/*
 * Holds one report for an id and url: a detail object, daily, hourly, alert and index lists,
 * timing fields and an error code. A new report starts with empty lists, updateTime 0, and -10000
 * for refreshTime, expireTime and errorCode. parseTime turns a timestamp string into milliseconds.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class WeatherReport{
	/**
	 * volatile only makes each field's current reference or value visible across threads; the
	 * lists created in the constructor are plain ArrayLists with no locking.
	 */
	public  volatile String id;
	private  String displayName;
	private  String region;
	public  volatile String url;
	public  volatile long updateTime = 0;
	public  volatile long refreshTime = 0;
	public  volatile long expireTime;
	public  volatile int errorCode = -10000;
	public volatile  WeatherDetail detail;
	public volatile  List daily;
	public volatile  List hourly;
	public volatile  List alerts;
	public volatile  List indices;
	public WeatherReport(String id, String url) {
		this.id = id;
		this.url = url;		
		updateTime = 0;
		refreshTime = -10000;
		expireTime =-10000;
		
		detail = new WeatherDetail();
		daily = new ArrayList();
		hourly = new ArrayList();
		alerts = new ArrayList();
		indices = new ArrayList();
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setRegion(String region) {
		this.region = region;

	}

	public static long parseTime(final String sTime) {
		long iTime = -10000;
		// Expects year/month/day, 24-hour time, then a numeric zone such as +0800.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
		try {
			java.util.Date t = formatter.parse(sTime);
			Calendar cal = Calendar.getInstance(); // get defaults
			int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
			int dstOffset = cal.get(Calendar.DST_OFFSET);
			// The parsed value is already an absolute instant, and subtracting the device's zone
			// and DST offsets shifts it further. With a default zone of UTC+8 and no DST,
			// zoneOffset is 28,800,000, so the result is eight hours earlier than the parsed
			// instant. Both offsets are taken at the current moment, not at the parsed time.
			iTime = t.getTime() - (zoneOffset + dstOffset);
		} catch (ParseException e1) {
			// On a parse failure the stack trace is printed and -10000 is returned.
			e1.printStackTrace();			
		}
		return iTime;
	}
}
