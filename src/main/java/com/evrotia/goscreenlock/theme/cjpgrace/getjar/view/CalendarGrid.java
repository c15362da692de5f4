/*
 * Paints one month of a calendar: a year and month heading, a row of weekday labels, and the dates
 * in a seven-column grid, with a bitmap behind days that have events and behind today. All date
 * state belongs to the owning CalendarView. onDraw moves the owner's displayCalendar forward from
 * day 1, one day at a time, and sets it back to day 1 afterwards. Each date also tells the owner's
 * panel whether the month needs an extra row.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar.CalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

final class CalendarGrid extends ImageView implements RefreshListener
{

	final CalendarView owner;
	private int cellWidth;
	private int cellHeight;
	private Paint paint;
	private Bitmap todayCircle;
	private final int padding = ScaleUtils.scaleHeight(20);
	private final int weekRowOffset = padding * 5;
	private Bitmap noteCircle;

	public CalendarGrid(CalendarView owner, Context context)
	{
		super(context);
		this.owner = owner;
		// Cloning keeps today fixed while the displayed month moves. The last constructor step
		// then puts the clone on day 1, where the draw loop starts.
		owner.displayCalendar = (Calendar) owner.today.clone();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTypeface(LockScreenView.displayFont);
		todayCircle = ScaleUtils.decodeScaledBitmap(context, R.drawable.cal_today_circle);
		noteCircle = ScaleUtils.decodeScaledBitmap(context, R.drawable.cal_note_circle);
		owner.displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
	}

	@Override
	protected final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The width minus a scaled 35 margin is split into seven equal columns; with a width of
		// 720 and no scaling, (720 - 35) / 7 = 97.
		this.cellWidth = (this.getWidth() - ScaleUtils.scaleWidth(35)) / 7;
		this.cellHeight = ScaleUtils.scaleHeight(70);
		// Draw month and year
		int year = owner.displayCalendar.get(Calendar.YEAR);
		int month = owner.displayCalendar.get(Calendar.MONTH);
		owner.textPaint.setTextSize(ScaleUtils.scaleWidth(40));
		canvas.drawText(year + "  " + owner.monthNames[month],
				this.getWidth() / 2, ScaleUtils.scaleHeight(65),
				owner.textPaint);
		// Draw week row
		owner.textPaint.setTextSize(ScaleUtils.scaleHeight(24));
		for (int i = 0; i < owner.weekNames.length; i++)
		{
			if (i == 0 || i == owner.weekNames.length - 1)
			{
				owner.textPaint.setAlpha(128);
			}
			canvas.drawText(owner.weekNames[i].toUpperCase(), cellWidth * i + cellWidth / 2
					+ padding, weekRowOffset + owner.padding + padding, owner.textPaint);
			owner.textPaint.setAlpha(255);
		}

		owner.textPaint.setTextSize(ScaleUtils.scaleWidth(24));

		// Draw dates
		int row = 2;
		float yOffset = padding;
		// Walks displayCalendar itself one day at a time until the month changes, then the last
		// line puts it back on day 1. Anything reading it mid-draw sees a moving date.
		while (owner.displayCalendar.get(Calendar.MONTH) == month)
		{
			int date = owner.displayCalendar.get(Calendar.DAY_OF_MONTH);
			int dayOfWeek = owner.displayCalendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (dayOfWeek == -1)
			{
				dayOfWeek = 6;
			}

			if (dayOfWeek == 0 || dayOfWeek == 6)
			{
				owner.textPaint.setAlpha(128);
			}
			// 判断是否有日程事件
			boolean hasEvent = false;
			// Each date scans the whole list, and the cast means eventDays must hold only
			// CalendarEvent. A match needs the same year (Date counts years from 1900), the same
			// zero-based month and the same day of month; the day is formatted with the owner's
			// "d" format and parsed back to an int.
			for (CalendarEvent e : (ArrayList<CalendarEvent>) owner.eventDays)
			{
				Date ed = new Date(e.startTime);
				String day = owner.dayFormat.format(ed);
				if (year - 1900 == ed.getYear() && month == ed.getMonth()
						&& date == Integer.parseInt(day))
				{
					hasEvent = true;
					break;
				}
			}
			if (hasEvent)
			{
				// 绘制note背景
				canvas.drawBitmap(noteCircle, cellWidth * dayOfWeek
						+ ScaleUtils.scaleWidth(40), cellHeight * row + cellHeight / 2,
						owner.textPaint);
			}
			// Calendar.equals compares the exact instant. It can match only because
			// displayCalendar was cloned from today and keeps its time of day when stepped by
			// whole days.
			if (owner.displayCalendar.equals(owner.today))
			{
				// Draw circle for today
				canvas.drawBitmap(todayCircle, cellWidth * dayOfWeek
						+ ScaleUtils.scaleWidth(40), cellHeight * row + cellHeight / 2,
						owner.textPaint);
				canvas.drawText(date + "", cellWidth * dayOfWeek + cellWidth / 2 + padding
						, cellHeight * row + cellHeight / 2
						+ (owner.padding) / 2 + yOffset, owner.textPaint);
			} else
			{// Draw date
				canvas.drawText(date + "", cellWidth * dayOfWeek + cellWidth / 2 + padding
						, cellHeight * row + cellHeight / 2
						+ (owner.padding) / 2 + yOffset, owner.textPaint);
			}
			owner.textPaint.setAlpha(255);
			// Rows 2 to 7 hold up to six week lines, so reaching row 7 means a sixth line and the
			// panel grows by one cell height. The call runs for every date, so the last date
			// decides; a 31-day month whose day 1 falls in column 5 puts day 31 on row 7.
			if (row >= 7)
			{
				if (owner.panel != null)
					owner.panel.adjustHeights(cellHeight);
			} else
			{
				if (owner.panel != null)
					owner.panel.adjustHeights(0);
			}
			if (dayOfWeek == 6)
			{
				row++;
			}
			owner.displayCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The loop leaves the calendar on day 1 of the next month. Resetting it to day 1 of the
		// drawn month keeps redraws, previousMonth and nextMonth working from the right month.
		owner.displayCalendar.set(year, month, 1);
	}

	@Override
	public final void onRefresh()
	{
		ScaleUtils.recycleBitmap(todayCircle);
		ScaleUtils.recycleBitmap(noteCircle);
	}
}
