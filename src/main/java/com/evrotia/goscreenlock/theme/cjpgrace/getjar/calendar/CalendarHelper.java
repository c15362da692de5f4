package com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

public final class CalendarHelper {
	/**
	 * The calendar app's screen for adding an event.
	 */
	public static Intent getAddEventIntent(Context context) {
		return new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
	}
}
