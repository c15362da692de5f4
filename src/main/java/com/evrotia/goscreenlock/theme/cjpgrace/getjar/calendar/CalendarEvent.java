package com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar;

/**
 * One calendar event: its title and start in epoch milliseconds.
 */
public final class CalendarEvent {
	public String title;
	public long startTime;

	public CalendarEvent(String title, long startTime) {
		this.title = title;
		this.startTime = startTime;
	}
}
