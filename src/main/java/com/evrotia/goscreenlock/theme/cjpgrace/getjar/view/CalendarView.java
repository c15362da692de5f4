/*
 * Holds the state that one full-size CalendarGrid draws from: the name arrays, the shared text
 * paint, today, the displayed month, the event list and an optional panel. previousMonth and
 * nextMonth move displayCalendar by one month and request a redraw. Because the grid keeps
 * displayCalendar on day 1, there is no month-end clamping, and day 1 of one month moves to day 1
 * of the next or previous month.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarView extends LinearLayout implements RefreshListener
{
	private CalendarGrid grid;
	String weekNames[];
	String monthNames[];
	Paint textPaint;
	int padding; // value to use for spacing
	Calendar today;
	Calendar displayCalendar;
	ArrayList eventDays = new ArrayList();
	CalendarPanelView panel;
	SimpleDateFormat dayFormat = new SimpleDateFormat("d");

	public CalendarView(Context context)
	{
		super(context);
		weekNames = getResources().getStringArray(R.array.abbweek);
		monthNames = getResources().getStringArray(R.array.month);
		if (textPaint == null)
		{
			textPaint = new Paint();
		}
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(LockScreenView.displayFont);
		textPaint.setAntiAlias(true);
		padding = ScaleUtils.scaleHeight(24);

		today = Calendar.getInstance(); // 日期
		
		// today must be set before this line, because the grid's constructor clones it into
		// displayCalendar.
		grid = new CalendarGrid(this, getContext());
		addView(grid, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
	}

	public final void previousMonth()
	{
		displayCalendar.add(Calendar.MONTH, -1);
		grid.invalidate();
	}

	public final void nextMonth()
	{
		displayCalendar.add(Calendar.MONTH, 1);
		grid.invalidate();
	}

	/**
	 * Recycles the grid's bitmaps, after which the grid must not be drawn again. It also drops the
	 * panel.
	 */
	@Override
	public final void onRefresh()
	{
		if (grid != null)
			grid.onRefresh();
		panel = null;
	}

	public final void setEventDays(ArrayList arrayList)
	{
		AppLog.log(null, "setEventDayList");
		// A null list changes nothing. Otherwise the contents are copied into the existing list,
		// which must then hold only CalendarEvent objects for the grid's cast to work.
		if (arrayList != null && eventDays != null)
		{
			eventDays.clear();
			eventDays.addAll(arrayList);
			grid.invalidate();
		}
	}

	public final void setPanel(CalendarPanelView panel)
	{
		this.panel = panel;
	}
}
