/*
 * Tests the lock screen's calendar page against a stub calendar provider. It checks which events
 * the notes list shows and how they are formatted, and what the add button does when there are no
 * events. It checks the month grid's title, its circles for today and event days, and stepping
 * between months. It also checks the height moved between grid and notes when a month needs six
 * rows, and the link between tab bar and pager. Events are inserted relative to the test's start
 * time before the screen is shown.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.provider.CalendarContract.Events;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.CalendarProviderStub;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.HostStub;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarTest extends LockScreenTestBase {
	private final Calendar now = Calendar.getInstance();

	@Before
	public void calendarProvider() {
		Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
	}

	/**
	 * Returns the event's start so tests can compare it with the formatted time; for example,
	 * HOUR_OF_DAY +1 at 09:30 gives 10:30 today.
	 */
	private long addEvent(String title, int field, int amount) {
		Calendar at = (Calendar) now.clone();
		at.add(field, amount);
		ContentValues values = new ContentValues();
		values.put(Events.TITLE, title);
		values.put(Events.DTSTART, at.getTimeInMillis());
		context.getContentResolver().insert(Events.CONTENT_URI, values);
		return at.getTimeInMillis();
	}

	private RootView showAndLoad(int events) throws InterruptedException {
		RootView root = host.show(HostStub.settings());
		NotesListView notes = find(root, NotesListView.class);
		// The calendar query runs on its own thread and posts its result back, so the test waits
		// until the list holds the expected count.
		await(() -> notes.items.size() == events);
		return root;
	}

	/** What the month grid draws, in order: texts, and "*" for each circle. */
	private static String drawGrid(RootView root) {
		List<String> calls = new ArrayList<String>();
		// A Canvas subclass records each drawText string and a "*" for each drawBitmap, giving a
		// string such as |title|…|*|17|…| in which the star comes just before the circled day's
		// number.
		find(root, CalendarGrid.class).draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				calls.add(text);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				calls.add("*");
			}
		});
		return "|" + String.join("|", calls) + "|";
	}

	private static String title(Calendar month) {
		return "|" + month.get(Calendar.YEAR) + "  "
				+ month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) + "|";
	}

	@Test
	public void notesListEventsFromTodayOldestFirst() throws Exception {
		// Yesterday's event starts before midnight today and is filtered out. Lunch, one hour
		// ahead, sorts before Dentist, two days ahead.
		addEvent("Yesterday", Calendar.DAY_OF_MONTH, -1);
		long dentist = addEvent("Dentist", Calendar.DAY_OF_MONTH, 2);
		long lunch = addEvent("Lunch", Calendar.HOUR_OF_DAY, 1);
		NotesListView notes = find(showAndLoad(2), NotesListView.class);
		SimpleDateFormat format = new SimpleDateFormat("MM/dd  HH:mm");
		long[] starts = { lunch, dentist };
		String[] titles = { "Lunch", "Dentist" };
		for (int i = 0; i < 2; i++) {
			View row = notes.notesList.getAdapter().getView(i, null, notes.notesList);
			assertEquals(format.format(starts[i]), ((TextView) row.findViewWithTag("time")).getText().toString());
			assertEquals(titles[i], ((TextView) row.findViewWithTag("title")).getText().toString());
		}
		assertEquals(View.VISIBLE, notes.notesList.getVisibility());
		// With events present the list is shown and the add button is hidden; the next test checks
		// the reverse with no events.
		assertEquals(View.GONE, notes.addNotesButton.getVisibility());
	}

	@Test
	public void addNotesBuzzesAndAsksTheHostForTheAddEventScreen() throws Exception {
		NotesListView notes = find(showAndLoad(0), NotesListView.class);
		assertEquals(View.GONE, notes.notesList.getVisibility());
		assertTrue(notes.addNotesButton.isShown());
		notes.addNotesButton.performClick();
		host.idle();
		assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		Intent add = host.intents.get(0);
		assertEquals(Intent.ACTION_INSERT, add.getAction());
		assertEquals(Events.CONTENT_URI, add.getData());
	}

	@Test
	public void monthGridMarksTodayAndEventDaysAndSteps() throws Exception {
		Calendar month = (Calendar) now.clone();
		month.add(Calendar.MONTH, 1);
		month.set(Calendar.DAY_OF_MONTH, 10);
		// The offset is the number of whole days from now to the 10th of next month, so Trip lands
		// on that day at the current time of day.
		addEvent("Trip", Calendar.DAY_OF_YEAR, (int) ((month.getTimeInMillis() - now.getTimeInMillis()) / 86400000L));
		RootView root = showAndLoad(1);
		List<ImageView> buttons = all(find(root, CalendarPanelView.class), ImageView.class);
		String grid = drawGrid(root);
		assertTrue(grid.startsWith(title(now)));
		assertTrue(grid.contains("|*|" + now.get(Calendar.DAY_OF_MONTH) + "|"));
		// Splitting on "*" with limit −1 gives one more piece than there are stars. Trip is in
		// next month, so the current month shows only today's circle.
		assertEquals("only today's circle", 1, grid.split("\\*", -1).length - 1);

		// The third image button moves one month forward; after it, the only circle is Trip's day
		// 10.
		buttons.get(2).performClick();
		grid = drawGrid(root);
		assertTrue(grid.startsWith(title(month)));
		assertTrue(grid.contains("|*|10|"));
		assertEquals(1, grid.split("\\*", -1).length - 1);

		// MONTH + 2 back-steps from next month reach December of last year. For example, with now
		// in March (MONTH 2), the view is on April, and four steps back go through March, February
		// and January to December.
		for (int i = 0; i <= now.get(Calendar.MONTH) + 1; i++) {
			buttons.get(1).performClick();
		}
		// Setting day 1 keeps the add below from spilling into another month; the title uses only
		// the year and month.
		month.set(now.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 1);
		assertTrue(drawGrid(root).startsWith(title(month)));
		buttons.get(2).performClick();
		month.add(Calendar.MONTH, 1);
		assertTrue(drawGrid(root).startsWith(title(month)));
	}

	@Test
	public void eventOfAnotherYearMarksNoDay() throws Exception {
		// The event falls on today's date next year. A single circle, today's, shows that the
		// event does not mark a day in this year's grid.
		addEvent("Anniversary", Calendar.YEAR, 1);
		String grid = drawGrid(showAndLoad(1));
		assertEquals(1, grid.split("\\*", -1).length - 1);
	}

	@Test
	public void sixthRowOfDatesMovesHeightFromNotesToGrid() throws Exception {
		RootView root = showAndLoad(0);
		CalendarView calendar = find(root, CalendarView.class);
		NotesListView notes = find(root, NotesListView.class);
		Calendar month = (Calendar) now.clone();
		month.set(Calendar.DAY_OF_MONTH, 1);
		// A month needs a sixth row when the blanks before day 1 (DAY_OF_WEEK − 1, counting from
		// Sunday) plus its number of days exceed 35. For example, a 31-day month starting on
		// Saturday needs 6 + 31 = 37 cells. The loop stops at the first such month.
		while (month.get(Calendar.DAY_OF_WEEK) - 1 + month.getActualMaximum(Calendar.DAY_OF_MONTH) <= 35) {
			calendar.nextMonth();
			month.add(Calendar.MONTH, 1);
		}
		// The grid is drawn before each check so that the heights match the month on show.
		drawGrid(root);
		// A sixth row adds scaleHeight(70) to the calendar's 520 and takes the same from the
		// notes' 260.
		assertEquals(ScaleUtils.scaleHeight(520) + ScaleUtils.scaleHeight(70), calendar.getLayoutParams().height);
		assertEquals(ScaleUtils.scaleHeight(260) - ScaleUtils.scaleHeight(70), notes.getLayoutParams().height);
		// The test expects the month after the six-row one to return to the five-row heights.
		calendar.nextMonth();
		drawGrid(root);
		assertEquals(ScaleUtils.scaleHeight(520), calendar.getLayoutParams().height);
		assertEquals(ScaleUtils.scaleHeight(260), notes.getLayoutParams().height);
	}

	@Test
	public void tabsMoveThePagerAndPagesHighlightTheirTab() {
		RootView root = host.show(HostStub.settings());
		ViewGroup tabRow = (ViewGroup) find(root, TabBarView.class).getChildAt(0);
		ViewPager pager = find(root, PagerContainerView.class).getPager();
		// Tab views sit at even indices of the row (0, 2 and 4) with other children between them,
		// hence getChildAt(tab * 2).
		tabRow.getChildAt(0).performClick();
		assertEquals(0, pager.getCurrentItem());
		// The pager is moved directly, not through a tab, and the matching tab must still turn
		// white while the others stay black.
		pager.setCurrentItem(2);
		for (int tab = 0; tab < 3; tab++) {
			assertEquals(tab == 2 ? Color.WHITE : Color.BLACK,
					((TextView) tabRow.getChildAt(tab * 2)).getCurrentTextColor());
		}
	}
}
