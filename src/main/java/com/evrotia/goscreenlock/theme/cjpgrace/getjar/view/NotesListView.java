/*
 * Shows calendar events in a ListView, with an "Add Notes" button underneath it. The constructor
 * builds both views and starts a CalendarQueryTask. When the task returns, onQueryResult replaces
 * the item list, refreshes the adapter and tells the owning CalendarPanelView, which passes the
 * same list on to its calendar. Tapping the button opens an add-event screen, with a vibration
 * first when that setting is on.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar.CalendarHelper;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar.CalendarQueryListener;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.calendar.CalendarQueryTask;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class NotesListView extends FrameLayout
    implements View.OnClickListener, CalendarQueryListener
{

    /**
     * Filled only by onQueryResult; getItems returns this very list, so callers see later
     * replacements of its contents.
     */
    ArrayList items = new ArrayList();
    private CalendarPanelView panel;
    TextView addNotesButton;
    ListView notesList;
    private CalendarEventAdapter adapter;
    CalendarQueryTask queryTask;

    public NotesListView(Context context, CalendarPanelView panel) {
        super(context);
        this.panel = panel;
        addNotesButton = new TextView(context);
        addNotesButton.setTextColor(ScreenConstants.titleColor);
        addNotesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleWidth(36));
        // The icon gets square bounds from the big image width, which setCompoundDrawables needs
        // because it does not size drawables itself.
        Drawable icon = this.getResources().getDrawable(R.drawable.add_notes_big);
        // The icon side is the big image width.
        int iconSize = ScaleUtils.getBigImageSize(context).width;
        icon.setBounds(0, 0, iconSize, iconSize);
        addNotesButton.setCompoundDrawables(null, icon, null, null);
        addNotesButton.setCompoundDrawablePadding(5);
        addNotesButton.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Added before the list, so the list, which is added later and fills the frame, is drawn
        // above the button.
        this.addView(addNotesButton, buttonParams);
        addNotesButton.setText("Add Notes");
        addNotesButton.setOnClickListener(this);

        int bottomMargin = ScaleUtils.scaleHeight(10);
        notesList = new ListView(context);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Leaves 10 scaled units free at the bottom of the frame under the list.
        listParams.setMargins(0, 0, 0, bottomMargin);
        this.addView(notesList, listParams);
        adapter = new CalendarEventAdapter(this);
        notesList.setAdapter(adapter);
        // The fading edge, selector, cache hint and scroll bar settings remove highlight, fade and
        // fill effects, so touching or scrolling the list puts no color over the panel behind it.
        notesList.setFadingEdgeLength(0);
        notesList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        notesList.setCacheColorHint(Color.TRANSPARENT);
        notesList.setVerticalFadingEdgeEnabled(false);
        notesList.setVerticalScrollBarEnabled(false);
        notesList.setDivider(this.getResources().getDrawable(R.drawable.cal_line));
        notesList.setFooterDividersEnabled(false);
        // Draws the cal_line drawable as a 2-pixel divider between rows.
        notesList.setDividerHeight(2);

        // The query starts while the view is being built; its result comes back through
        // onQueryResult.
        queryTask = new CalendarQueryTask(context.getContentResolver(), this);
        queryTask.startQuery();
    }

    @Override
    public final void onQueryResult(Object result) {
        // Clearing before adding makes each result replace the list rather than add to it, so
        // repeated queries do not duplicate entries.
        items.clear();
        items.addAll((Collection) result);
        adapter.notifyDataSetChanged();
        AppLog.log(null, "onQueryFinish");
        if (panel != null) {
            // Runs only after the adapter is notified, so the panel reads the updated items.
            panel.onQueryFinished();
        }
    }

    @Override
    public final void onClick(View view) {
        // The buzz depends on the vibrationEnabled flag; the add-event intent is started
        // either way.
        if (ScreenConstants.vibrationEnabled) {
            DeviceUtils.vibrate(this.getContext());
        }

        DeviceUtils.startAction(getContext(), null, CalendarHelper.getAddEventIntent(getContext()));
    }

    public final ArrayList getItems() {
        return items;
    }
}
