/*
 * Keeps PagerContainerView's currentPage equal to the page the ViewPager selects and, once a tab
 * bar is set, refreshes it by calling its onClick with null; scroll callbacks do nothing.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerContainerView container;

	PageChangeListener(PagerContainerView container) {
		this.container = container;
	}

	@Override
	public void onPageSelected(int position) {
		container.currentPage = position;
		if (container.tabBar != null) {
			container.tabBar.onClick(null);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
