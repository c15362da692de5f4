package com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads the calendar's events from the start of today on, oldest first, on its own thread, and
 * hands an ArrayList of CalendarEvent to the listener on the main thread.
 */
public final class CalendarQueryTask implements Runnable {
	private final ContentResolver resolver;
	private final CalendarQueryListener listener;

	public CalendarQueryTask(ContentResolver resolver, CalendarQueryListener listener) {
		this.resolver = resolver;
		this.listener = listener;
	}

	public void startQuery() {
		new Thread(this, "CalendarQuery").start();
	}

	/**
	 * A missing provider, a refused permission or a failed query gives an empty list.
	 */
	@Override
	public void run() {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		final ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
		try {
			Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
					new String[] { CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART },
					CalendarContract.Events.DTSTART + " >= ?",
					new String[] { String.valueOf(today.getTimeInMillis()) },
					CalendarContract.Events.DTSTART + " ASC");
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						events.add(new CalendarEvent(cursor.getString(0), cursor.getLong(1)));
					}
				} finally {
					cursor.close();
				}
			}
		} catch (Exception e) {
			AppLog.log(null, "calendar query failed: " + e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryResult(events);
			}
		});
	}
}
