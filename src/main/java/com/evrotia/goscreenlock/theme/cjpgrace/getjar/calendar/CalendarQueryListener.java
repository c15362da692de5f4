package com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar;

/**
 * Receives the result of a CalendarQueryTask on the main thread.
 */
public interface CalendarQueryListener {

	public abstract void onQueryResult(Object result);
}
