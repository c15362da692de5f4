/*
 * Hosts a ViewPager of three pages (calendar, weather and switcher) inside a 622 by 882
 * reference-unit box placed 260 units from the top. currentPage and tabBar are package fields that
 * PageChangeListener updates and reads on each page selection. Show and reset go to the switcher
 * and weather pages, weather bundles go only to the weather page, and onDestroy jumps to the
 * weather page. onHide tears everything down and nulls the pager, so onDestroy relies on running
 * before onHide.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.guide.ViewPageAdapter;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public final class PagerContainerView extends FrameLayout implements PreviewLifecycle, MonitorCallback {

	private Context context;
	private ViewPager pager;
	private List pages;
	private CalendarPanelView calendarPage;
	private SwitcherView switcherPage;
	private WeatherView weatherPage;
	private ViewPageAdapter adapter;
	int currentPage;
	TabBarView tabBar;
	public PagerContainerView(Context context) {
		super(context);
		FrameLayout.LayoutParams params = new LayoutParams(ScaleUtils.scaleWidth(622),
				ScaleUtils.scaleHeight(882), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		params.topMargin = ScaleUtils.scaleHeight(260);
		setLayoutParams(params);
		this.context = context;
		pager = new ViewPager(this.context);
		pager.setHorizontalFadingEdgeEnabled(false);
		// setOverScrollMode exists from API level 9 on; the SDK string is parsed so it can be
		// compared.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(pager, params);
		pages = new ArrayList();
		switcherPage = new SwitcherView(this.context);
		weatherPage = new WeatherView(this.context);
		calendarPage = new CalendarPanelView(this.context);
		// Insertion order sets the page indexes: calendar 0, weather 1, switcher 2.
		pages.add(calendarPage);
		pages.add(weatherPage);
		pages.add(switcherPage);
		adapter = new ViewPageAdapter(pages);
		// The field follows the pager, which starts on page 0.
		currentPage = pager.getCurrentItem();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	public final ViewPager getPager() {
		return pager;
	}

	public final int getCurrentPage() {
		return currentPage;
	}

	public void setTabBar(TabBarView view) {
		tabBar = view;
	}

	@Override
	public void onHide() {
		if (switcherPage != null) {
			switcherPage.onHide();
		}
		if (weatherPage != null) {
			weatherPage.onHide();
		}
		if (calendarPage != null) {
			// The calendar page gets a refresh rather than a hide.
			calendarPage.onRefresh();
		}
		removeAllViews();
		context = null;
		pages.clear();
		pages = null;
		pager = null;
		tabBar = null;
		adapter = null;
	}

	@Override
	public void onShow() {
		if (switcherPage != null) {
			switcherPage.onShow();
		}
		if (weatherPage != null) {
			weatherPage.onShow();
		}
	}

	@Override
	public void onReset() {
		if (switcherPage != null) {
			switcherPage.onReset();
		}
		if (weatherPage != null) {
			weatherPage.onReset();
		}
	}

	@Override
	public void onDestroy() {
		// Index 1 is the weather page, given the order in the constructor; the tab bar is then
		// refreshed the same way PageChangeListener does it.
		currentPage = 1;
		AppLog.log(null, "currentPage = " + currentPage + " tabBar = " + tabBar);
		pager.setCurrentItem(currentPage);
		if (tabBar != null) {
			tabBar.onClick(null);
		}
	}

	@Override
	public void onMonitor(Bundle bundle) {
		if (weatherPage != null) {
			weatherPage.onMonitor(bundle);
		}
	}
}
