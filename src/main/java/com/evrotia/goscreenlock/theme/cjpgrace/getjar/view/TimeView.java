/*
 * Builds the lock screen header: a large clock, a date line, the next alarm and the battery level,
 * placed as TextViews in a FrameLayout. The clock and date come from updateTime, which follows
 * ScreenConstants.timeFormat and dateFormat and runs at construction and on each onDateChanged.
 * The battery text comes from ScreenConstants.batteryLevel and is redrawn on construction and on
 * "batterylevel" monitor events. The alarm text is read from system settings once, when the view
 * is built.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeView extends FrameLayout
    implements DateChangeListener, MonitorListener {

    private TextView timeView;
    private TextView dateView;
    private TextView alarmView;
    private TextView batteryView;

    public TimeView(Context context) {
        super(context);
        // The view is 600x160 design units, centered horizontally at the top.
        int width = ScaleUtils.scaleWidth(600);
        int height = ScaleUtils.scaleHeight(160);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = ScaleUtils.scaleHeight(30);
        this.setLayoutParams(params);

        // The clock sits at the top-left corner, in the number font.
        this.timeView = new TextView(context);
        this.timeView.setTextColor(Color.WHITE);
        this.timeView.setTypeface(LockScreenView.numberFont);
        // Pixel units, so the already scaled size is not multiplied by screen density again.
        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(120));
        this.addView(this.timeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        this.dateView = new TextView(context);
        this.dateView.setTextColor(Color.WHITE);
        this.dateView.setTypeface(LockScreenView.displayFont);
        this.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(28));
        // The date sits at the bottom-right, raised 35 scaled units.
        FrameLayout.LayoutParams dateParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        dateParams.bottomMargin = ScaleUtils.scaleHeight(35);
        this.addView(this.dateView, dateParams);

        this.alarmView = new TextView(context);
        this.alarmView.setTextColor(Color.WHITE);
        this.alarmView.setTypeface(LockScreenView.displayFont);
        this.alarmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(28));
        Drawable alarmIcon = this.getResources().getDrawable(R.drawable.icon_alarm);
        int iconSize = ScaleUtils.scaleHeight(26);
        alarmIcon.setBounds(0, 0, iconSize, iconSize);
        this.alarmView.setCompoundDrawables(alarmIcon, null, null, null);
        this.alarmView.setCompoundDrawablePadding(ScaleUtils.scaleHeight(5));
        this.alarmView.setGravity(Gravity.CENTER_VERTICAL);
        // The alarm row sits 120 scaled units from the right edge, leaving room for the battery
        // row, which shares its top margin at the edge itself.
        FrameLayout.LayoutParams alarmParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        alarmParams.rightMargin = ScaleUtils.scaleHeight(120);
        alarmParams.topMargin = ScaleUtils.scaleHeight(30);
        this.addView(this.alarmView, alarmParams);

        this.batteryView = new TextView(context);
        this.batteryView.setTextColor(Color.WHITE);
        this.batteryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(28));
        Drawable batteryIcon = this.getResources().getDrawable(R.drawable.icon_battery);
        // The battery icon uses the same 26-unit square bounds as the alarm icon, so the two rows
        // line up.
        batteryIcon.setBounds(0, 0, ScaleUtils.scaleHeight(26), ScaleUtils.scaleHeight(26));
        this.batteryView.setCompoundDrawables(batteryIcon, null, null, null);
        this.batteryView.setCompoundDrawablePadding(ScaleUtils.scaleHeight(5));
        FrameLayout.LayoutParams batteryParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        batteryParams.topMargin = alarmParams.topMargin;
        this.addView(this.batteryView, batteryParams);

        // Filled now so the clock is not blank before the first onDateChanged.
        this.updateTime();

        // The next alarm is read only here, at construction. A null or empty value hides the row
        // with GONE, so it takes no space.
        String nextAlarm = Settings.System.getString(this.getContext().getContentResolver(), "next_alarm_formatted");
        if (nextAlarm != null && nextAlarm.length() > 0) {
            this.alarmView.setText(nextAlarm);
            this.alarmView.setVisibility(View.VISIBLE);
        } else {
            this.alarmView.setVisibility(View.GONE);
        }

        // Shows the current static level, 50 by default, until a "batterylevel" event updates it.
        this.updateBatteryLevel();
    }

    @Override
    public final void onDateChanged() {
        AppLog.log(null, "TimeView onDateChanged");
        this.updateTime();
    }

    private void updateTime() {
        Date now = new Date();
        // The weekday pattern is replaced by applyPattern before first use; Locale.US means
        // English names for days and months.
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.US);
        // A time of 14:05 shows as "14:05" when timeFormat is 1, and as "2:05" otherwise.
        format.applyPattern(ScreenConstants.timeFormat != 1 ? "h:mm" : "HH:mm");
        this.timeView.setText(format.format(now));

        // A custom date format is prefixed with the weekday; empty or "default" falls back to the built-in one.
        format.applyPattern(ScreenConstants.dateFormat != null
                && !ScreenConstants.dateFormat.equals("")
                && !ScreenConstants.dateFormat.equals("Default")
                && !ScreenConstants.dateFormat.equals("default")
                ? "EEEE, " + ScreenConstants.dateFormat : "EEEE,MMMM dd");
        this.dateView.setText(format.format(now));
    }

    @Override
    public final void onMonitor(Bundle bundle) {
        AppLog.log(null, "TimeView onMonitor");
        String type = bundle.getString("type");
        // The net effect is that only "batterylevel" refreshes the text; every other type is only
        // logged.
        if (!type.equals("batterystate") && type.equals("batterylevel")) {
            this.updateBatteryLevel();
        }
    }

    private void updateBatteryLevel() {
        AppLog.log(null, "TimeView updateBatteryLevel");
        // The text is the static level plus a percent sign, for example 73 gives "73%".
        if (this.batteryView != null) {
            this.batteryView.setText(ScreenConstants.batteryLevel + "%");
        }
    }
}
