/*
 * Builds the calendar panel as a FrameLayout stack: a background, a full-size overlay, a
 * CalendarView, previous and next month buttons, and a NotesListView. The notes list starts its
 * calendar query when it is built, and calls back onQueryFinished here when done. That callback
 * hands the loaded items to the calendar as event days. Button clicks go to the calendar's month
 * navigation. adjustHeights trades height between the notes list and the calendar while keeping
 * their sum fixed. onRefresh is passed on to the calendar.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

public final class CalendarPanelView extends FrameLayout
    implements android.view.View.OnClickListener, RefreshListener {

    /**
     * Panel size in design units, scaled to the screen; the background, calendar and notes list
     * all share this width.
     */
    private int panelWidth = ScaleUtils.scaleWidth(612);
    private int panelHeight = ScaleUtils.scaleHeight(764);
    private View background;
    private CalendarView calendarView;
    private FrameLayout.LayoutParams calendarParams;
    private ImageView prevButton;
    private ImageView nextButton;
    private NotesListView notesView;
    private FrameLayout.LayoutParams notesParams;

    public CalendarPanelView(Context context) {
        super(context);
        background = new View(context);
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(panelWidth, panelHeight,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.addView(background, backgroundParams);
        // The margin is set after addView but still applies, because it is the same params object
        // that was handed to addView and is read at layout.
        backgroundParams.topMargin = ScaleUtils.scaleHeight(6);
        background.setBackgroundResource(R.drawable.cal_bg);

        View overlay = new View(this.getContext());
        overlay.setBackgroundResource(R.drawable.wea_bg);
        // Added after the background, so the FrameLayout draws it on top, covering the whole
        // panel.
        this.addView(overlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        calendarView = new CalendarView(this.getContext());
        // The calendar's base height of 520 design units is the value adjustHeights adds its
        // offset to.
        calendarParams = new FrameLayout.LayoutParams(panelWidth, ScaleUtils.scaleHeight(520),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.addView(calendarView, calendarParams);

        // Both sides come from scaleHeight, so the button stays square whatever the width scale.
        int buttonWidth = ScaleUtils.scaleHeight(36);
        int buttonHeight = ScaleUtils.scaleHeight(36);
        prevButton = new ImageView(this.getContext());
        prevButton.setImageResource(R.drawable.cal_pre);
        // The view is 3 by 2 button units, and the padding below shrinks the image back to one
        // unit, which gives a larger touch area. At scale 1.0 the view is 108x72, and padding of
        // 36 left and right and 18 top and bottom leaves a 36x36 image.
        FrameLayout.LayoutParams prevParams = new FrameLayout.LayoutParams(buttonWidth * 3, buttonHeight * 2,
                Gravity.TOP | Gravity.LEFT);
        // A negative margin pulls the previous button 10 scaled units past the panel's left edge.
        prevParams.leftMargin = -ScaleUtils.scaleWidth(10);
        prevParams.topMargin = ScaleUtils.scaleHeight(15);
        prevButton.setPadding(buttonWidth, buttonHeight / 2, buttonWidth, buttonHeight / 2);

        nextButton = new ImageView(this.getContext());
        nextButton.setImageResource(R.drawable.cal_next);
        FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(buttonWidth * 3, buttonHeight * 2,
                Gravity.TOP | Gravity.RIGHT);
        nextParams.topMargin = prevParams.topMargin;
        // Mirrors the previous button's offset on the right side, so both buttons overhang their
        // edges equally.
        nextParams.rightMargin = prevParams.leftMargin;
        nextButton.setPadding(buttonWidth, buttonHeight / 2, buttonWidth, buttonHeight / 2);

        this.addView(prevButton, prevParams);
        this.addView(nextButton, nextParams);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Passing this panel lets the notes list call onQueryFinished once its query result
        // arrives.
        notesView = new NotesListView(this.getContext(), this);
        notesParams = new FrameLayout.LayoutParams(panelWidth, ScaleUtils.scaleHeight(260),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Sits 110 scaled units above the bottom, with a base height of 260 that adjustHeights
        // reduces by its offset.
        notesParams.bottomMargin = ScaleUtils.scaleHeight(110);
        this.addView(notesView, notesParams);
        // Runs after every child is added, so the calendar gets a reference to a fully built
        // panel.
        calendarView.setPanel(this);
    }

    // Moves the given amount of height from the notes list to the calendar.
    public final void adjustHeights(int offset)
    {
        // The sum of both heights stays at the two base heights. At scale 1.0 an offset of 60
        // gives notes 200 and calendar 580, and an offset of 0 restores 260 and 520.
        // setLayoutParams is called only when a height actually changes, which avoids a needless
        // relayout.
        if (notesParams.height != ScaleUtils.scaleHeight(260) - offset)
        {
            notesParams.height = ScaleUtils.scaleHeight(260) - offset;
            notesView.setLayoutParams(notesParams);
        }
        if (calendarParams.height != ScaleUtils.scaleHeight(520) + offset)
        {
            calendarParams.height = ScaleUtils.scaleHeight(520) + offset;
            calendarView.setLayoutParams(calendarParams);
        }
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is compared by identity with the two buttons; clicks from any other
        // view are ignored.
        if (view == prevButton) {
            if (calendarView != null) {
                calendarView.previousMonth();
            }
        } else if (view == nextButton && calendarView != null) {
            calendarView.nextMonth();
        }
    }

    public final void onQueryFinished() {
        AppLog.log(null, "101:onQueryFinish");
        // Both children must exist; the items list itself is passed, not a copy, so the calendar
        // sees the notes list's current contents.
        if (notesView != null && calendarView != null) {
            calendarView.setEventDays(notesView.getItems());
        }
    }

    @Override
    public final void onRefresh() {
        if (calendarView != null) {
            calendarView.onRefresh();
        }
    }
}
