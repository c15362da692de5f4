/*
 * Feeds the owning panel's calendar events into list rows, each with two white text lines: a date
 * and time next to a calendar icon, then the event title. getCount reads panel.items and also
 * switches the panel between its list and its add-notes button, so the visible widget follows the
 * item count each time the list asks for it. getView builds a row once and tags its two TextViews
 * "time" and "title". When a row is reused it finds them again by those tags, so the tags and the
 * row structure must stay in step.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple adapter for showing calendar events.
 */
final class CalendarEventAdapter extends BaseAdapter {	
	/**
	 * Owner of the shared state: items, notesList and addNotesButton are read from it on every
	 * call.
	 */
	final NotesListView panel;
	/**
	 * Created on the first getView and then reused for every row.
	 */
	SimpleDateFormat dateFormat;
	private int padding;
	CalendarEventAdapter(NotesListView panel){
		// Horizontal row padding; the vertical padding is half of this.
		this.padding = ScaleUtils.scaleWidth(30);
		this.panel = panel;
		
	}
	@Override
	public final int getCount() {
		// Zero items hides the list and shows the add-notes button, and any positive count does
		// the reverse; the count is returned either way.
		final int c = panel.items.size();
		if (c > 0){
			panel.addNotesButton.setVisibility(View.GONE);
			panel.notesList.setVisibility(View.VISIBLE);
		} else {
			panel.notesList.setVisibility(View.GONE);
			panel.addNotesButton.setVisibility(View.VISIBLE);
		}
		return c;
	}

	@Override
	public final Object getItem(int position) {
		return panel.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final Context c = panel.getContext();		
		LinearLayout res;
		if (convertView == null) {
			res = new LinearLayout(c);
			res.setOrientation(LinearLayout.VERTICAL);
			res.setGravity(Gravity.CENTER_VERTICAL);
			// The row takes the full width of the list, and its height comes from its content.
			AbsListView.LayoutParams p = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			res.setLayoutParams(p);
			res.setPadding(padding, padding/2, padding, padding/2);
			//设置图标
			TextView tv = new TextView(c);
			tv.setTag("time");
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScaleUtils.scaleWidth(28));
			tv.setTypeface(LockScreenView.displayFont);
			Drawable drawable = panel.getResources().getDrawable(R.drawable.icon_cal);
			drawable.setBounds(0, 0, ScaleUtils.scaleHeight(42), ScaleUtils.scaleHeight(46));  
			tv.setCompoundDrawables(drawable,null,null,null);
			tv.setCompoundDrawablePadding(ScaleUtils.scaleWidth(10));
			tv.setGravity(Gravity.CENTER);		
			LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only this last gravity takes effect; it replaces the CENTER set two lines above.
			tv.setGravity(Gravity.LEFT | Gravity.TOP);
			res.addView(tv,timeParams);
			
			//设置标题
			tv = new TextView(c);
			tv.setTag("title");
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScaleUtils.scaleWidth(30));
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv.setGravity(Gravity.LEFT | Gravity.TOP);
			int bh = ScaleUtils.scaleHeight(37);
			// A fresh timeParams has leftMargin 0, so the title is indented by scaleHeight(37)
			// plus scaleWidth(10).
			titleParams.leftMargin = timeParams.leftMargin+bh+ScaleUtils.scaleWidth(10);
			res.addView(tv,titleParams);
			
		} else {
			// A recycled row already holds both tagged TextViews from the branch above; any other
			// LinearLayout would make the lookups below return null.
			res = (LinearLayout) convertView;
		}
		if (dateFormat == null) {
			// Month/day, two spaces, then 24-hour time in the device's default zone, so an event
			// at 9:05 in the evening shows its time part as "21:05".
			dateFormat = new SimpleDateFormat("MM/dd  HH:mm");
		}
		final CalendarEvent e = (CalendarEvent) panel.items.get(position);
		// A null entry leaves a recycled row showing the previous event's time and title.
		if (e != null) {
			final TextView ti = (TextView) res.findViewWithTag("time");
			ti.setTextColor(Color.WHITE);
			// e.startTime is read as epoch milliseconds.
			ti.setText(dateFormat.format(new Date(e.startTime)));
			final TextView tt = (TextView) res.findViewWithTag("title");
			tt.setTextColor(Color.WHITE);
			tt.setText(e.title);
		}

		return res;
	}
}
