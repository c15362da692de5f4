/*
 * Builds the lock-screen view tree and pushes lifecycle calls and data down through it. The
 * constructor stores the theme index, registers a receiver for clock ticks and time or time-zone
 * changes, and loads two shared fonts. It then adds the pager, tab bar, arrow, time, call/SMS and
 * preview views and a slide-to-unlock label. Each public method maps to an integer event that
 * dispatchEvent sends to every descendant. onHide undoes the constructor: it unregisters the
 * receiver and removes all children.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeSetProvider;

public final class LockScreenView extends FrameLayout implements PreviewLifecycle {
	private Bundle weatherData;
	private Bundle settingsData;
	private ScreenReceiver screenReceiver;
	public static Typeface numberFont, displayFont;
	private TextView slideText;
	public LockScreenView(Context context) {
		super(context);
		ScreenConstants.themeIndex = ThemeSetProvider.getThemeIndex(getContext());
		screenReceiver = new ScreenReceiver(this);
		IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
		timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		context.registerReceiver(screenReceiver, timeFilter);
		if (numberFont == null) {
			numberFont = Typeface.createFromAsset(context.getAssets(), "fonts/ERASN.TTF");
		}
		if (displayFont == null) {
			displayFont = Typeface.createFromAsset(context.getAssets(), "fonts/FUTURALI.TTF");
		}
		// Fonts are loaded first because the weather views built inside the pager read these
		// static fields when they are constructed.
		PagerContainerView pagerView = new PagerContainerView(context);
		this.addView(pagerView);
		// Pager and tab bar are wired both ways, and the pager side later calls the tab bar's
		// onClick to refresh it.
		TabBarView tabBar = new TabBarView(context, pagerView);
		pagerView.setTabBar(tabBar);
		this.addView(tabBar);
		ArrowView arrowView = new ArrowView(context);
		this.addView(arrowView);
		TimeView timeView = new TimeView(context);
		this.addView(timeView);
		CallSmsView callSmsView = new CallSmsView(context, pagerView);
		this.addView(callSmsView);
		ThemePreviewView previewView = new ThemePreviewView(context);
		this.addView(previewView);
		slideText = new TextView(getContext());
		slideText.setTextColor(ScreenConstants.titleColor);
		slideText.setText("Slide to Unlock");
		// Sized from the 720-wide reference: 40 px on a 720-wide screen, 60 px on a 1080-wide one.
		slideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleWidth(40));
		slideText.setGravity(Gravity.CENTER);
		slideText.setTypeface(displayFont);
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				ScaleUtils.scaleHeight(138), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		// 1142 of 1280 reference rows down, e.g. 1713 px on a 1920-high screen.
		layout.topMargin = ScaleUtils.scaleHeight(1142);
		layout.leftMargin = ScaleUtils.scaleWidth(27);
		addView(slideText, layout);
	}
	@Override
	public void onDestroy() {
		dispatchEvent(this, 1);
	}

	@Override
	public void onShow() {
		dispatchEvent(this, 2);
	}

	@Override
	public void onReset() {
		dispatchEvent(this, 3);
	}

	@Override
	public void onHide() {
		this.getContext().unregisterReceiver(screenReceiver);
		dispatchEvent(this, 4);
		removeAllViews();
	}

	public void setSettings(Bundle data) {
		this.settingsData = data;
		dispatchEvent(this, 6);
	}

	public void setWeatherData(Bundle data) {
		this.weatherData = data;
		dispatchEvent(this, 5);
	}

	public void refresh() {
		dispatchEvent(this, 7);
	}

	/**
	 * Walks the tree depth-first and gives each child the event (1 destroy, 2 show, 3 reset, 4
	 * hide, 5 weather, 6 settings, 7 refresh). An exception from a child is swallowed, so the rest
	 * of the tree is still reached.
	 */
	private void dispatchEvent(ViewGroup layout, int event) {
		for (int i = 0; i < layout.getChildCount(); ++i) {
			View child = layout.getChildAt(i);
			try {
				switch (event) {
				case 1:
					if (child instanceof PreviewLifecycle) {
						((PreviewLifecycle) child).onDestroy();
					} else if (child instanceof ThemeMarker) {
					}
					break;
				case 2:
					if (child instanceof PreviewLifecycle) {
						((PreviewLifecycle) child).onShow();
					} else if (child instanceof DisplayMarker) {
					}
					break;
				case 3:
					if (child instanceof PreviewLifecycle) {
						((PreviewLifecycle) child).onReset();
					} else if (child instanceof ViewMarker) {
					}
					break;
				case 4:
					if (child instanceof PreviewLifecycle) {
						((PreviewLifecycle) child).onHide();
					} else if (child instanceof RefreshListener) {
						((RefreshListener) child).onRefresh();
					}
					break;
				// Cases 5 and 6 fall through to the following cases
				case 5:
					// So event 5 also delivers settings and a date change, event 6 delivers
					// settings and a date change, and event 7 only the date change; bundles that
					// are still null are skipped.
					if (child instanceof MonitorCallback) {
						MonitorCallback callback = (MonitorCallback) child;
						if (weatherData != null) {
							callback.onMonitor(this.weatherData);
						}
					}
				case 6:
					if (child instanceof MonitorListener) {
						MonitorListener callback = (MonitorListener) child;
						if (settingsData != null) {
							callback.onMonitor(this.settingsData);
						}
					}
				case 7:
					if (child instanceof DateChangeListener) {
						((DateChangeListener) child).onDateChanged();
					}
				}
			} catch (Exception e) {
			}
			// Recursion runs after the switch, so a container that cleared itself on hide, as
			// PagerContainerView does, has no children left to visit.
			if (child instanceof ViewGroup) {
				dispatchEvent((ViewGroup) child, event);
			}
		}
	}
}
