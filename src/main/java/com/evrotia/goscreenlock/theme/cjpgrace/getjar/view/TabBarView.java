/*
 * Shows a row of three tabs above a pager and marks the tab for the current page. Each tab is a
 * TextView whose top compound drawable is a thin bar, which styleTab switches between the chosen
 * and unchosen images. onClick with a tab moves the pager to that page, while onClick(null) only
 * restyles the tabs to match the host's current page. onRefresh releases every reference, after
 * which clicks do nothing.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;

/**
 * 页签栏视图
 */
public final class TabBarView extends FrameLayout implements View.OnClickListener, RefreshListener {
	PagerContainerView host;
	private FrameLayout.LayoutParams tabParams;
	private LinearLayout tabRow;
	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	/**
	 * Read again from the host on every click, and used only when the clicked view is null.
	 */
	private int currentTab;
	private int textColor = Color.BLACK;
	private ViewPager pager;
	/**
	 * Bars are drawn iconSize wide and one tenth as tall. For example, a scaled 40 gives a 40 by 4
	 * bar.
	 */
	private int iconSize = ScaleUtils.scaleWidth(40);

	public TabBarView(Context context, PagerContainerView host) {
		super(context);
		this.host = host;
		this.pager = host.getPager();
		FrameLayout.LayoutParams params;
		this.currentTab = host.getCurrentPage();

		params = new FrameLayout.LayoutParams(ScaleUtils.scaleWidth(500), FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		params.topMargin = ScaleUtils.scaleHeight(240);
		this.setLayoutParams(params);

		this.tabRow = new LinearLayout(context);
		this.tabRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		this.tabRow.setOrientation(LinearLayout.HORIZONTAL);
		tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		this.addView(this.tabRow, tabParams);

		this.tabOne = new TextView(context);
		this.tabOne.setTextColor(textColor);
		this.tabOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleWidth(22));
		this.tabOne.setTypeface(LockScreenView.numberFont);
		this.tabOne.setGravity(Gravity.CENTER);
		// All three tabs start with the unchosen bar, so no tab is marked until onClick runs.
		Drawable drawable = this.getResources().getDrawable(R.drawable.icon_chosen_off);
		drawable.setBounds(0, 0, this.iconSize, this.iconSize / 10);
		this.tabOne.setCompoundDrawables(null, drawable, null, null);
		this.tabOne.setCompoundDrawablePadding(ScaleUtils.scaleWidth(5));

		this.tabRow.addView(this.tabOne);
		// Invisible spacers keep half an icon width between tabs, for example 20 for a scaled 40.
		this.tabRow.addView(newSpacer());
		this.tabTwo = new TextView(context);
		this.tabTwo.setTextColor(textColor);
		this.tabTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleWidth(22));
		this.tabTwo.setTypeface(LockScreenView.numberFont);
		this.tabTwo.setGravity(Gravity.CENTER);
		drawable = this.getResources().getDrawable(R.drawable.icon_chosen_off);
		drawable.setBounds(0, 0, this.iconSize, this.iconSize / 10);
		this.tabTwo.setCompoundDrawables(null, drawable, null, null);
		this.tabTwo.setCompoundDrawablePadding(ScaleUtils.scaleWidth(5));

		this.tabRow.addView(this.tabTwo);
		this.tabRow.addView(newSpacer());
		this.tabThree = new TextView(context);
		this.tabThree.setTextColor(textColor);
		this.tabThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleWidth(22));
		this.tabThree.setTypeface(LockScreenView.numberFont);
		this.tabThree.setGravity(Gravity.CENTER);
		drawable = this.getResources().getDrawable(R.drawable.icon_chosen_off);
		drawable.setBounds(0, 0, this.iconSize, this.iconSize / 10);
		this.tabThree.setCompoundDrawables(null, drawable, null, null);
		this.tabThree.setCompoundDrawablePadding(ScaleUtils.scaleWidth(5));

		this.tabRow.addView(this.tabThree);
		this.tabOne.setOnClickListener(this);
		this.tabTwo.setOnClickListener(this);
		this.tabThree.setOnClickListener(this);
	}

	private View newSpacer() {
		View v = new View(getContext());
		v.setLayoutParams(new LinearLayout.LayoutParams(iconSize / 2, iconSize / 10));
		v.setVisibility(View.INVISIBLE);
		return v;
	}

	/**
	 * Sets the tab's text color and swaps its bar image. A null tab is skipped.
	 */
	private void styleTab(TextView tab, int iconId, int textColor) {
		if (tab == null)
			return;
		tab.setTextColor(textColor);
		Drawable drawable = this.getResources().getDrawable(iconId);
		// setCompoundDrawables uses the drawable's bounds as given, so the bounds must be set
		// first, or the bar would not show.
		drawable.setBounds(0, 0, this.iconSize, this.iconSize / 10);
		tab.setCompoundDrawables(null, drawable, null, null);
		tab.setCompoundDrawablePadding(ScaleUtils.scaleWidth(5));
	}

	@Override
	public final void onClick(View view) {
		// After onRefresh the pager is null, so clicks are ignored.
		if (pager == null) {
			return;
		} else {

			currentTab = this.host.getCurrentPage();
			// A null view asks only for a restyle: the chosen tab is the host's current page, and
			// the pager is not moved.
			if ((view == this.tabOne) || ((view == null) && (this.currentTab == 0))) {
				styleTab(this.tabOne, R.drawable.icon_chosen_on, Color.WHITE);
				styleTab(this.tabTwo, R.drawable.icon_chosen_off, textColor);
				styleTab(this.tabThree, R.drawable.icon_chosen_off, textColor);
				// Only a real tab click moves the pager.
				if (view != null)
					pager.setCurrentItem(0);
			} else if ((view == this.tabTwo) || ((view == null) && (this.currentTab == 1))) {
				styleTab(this.tabOne, R.drawable.icon_chosen_off, textColor);
				styleTab(this.tabTwo, R.drawable.icon_chosen_on, Color.WHITE);
				styleTab(this.tabThree, R.drawable.icon_chosen_off, textColor);
				if (view != null)
					pager.setCurrentItem(1);
			} else if ((view == this.tabThree) || ((view == null) && (this.currentTab == 2))) {
				styleTab(this.tabOne, R.drawable.icon_chosen_off, textColor);
				styleTab(this.tabTwo, R.drawable.icon_chosen_off, textColor);
				styleTab(this.tabThree, R.drawable.icon_chosen_on, Color.WHITE);
				if (view != null)
					pager.setCurrentItem(2);
			}
			return;
		}
	}

	@Override
	public final void onRefresh() {
		// Drops the children and every reference to the host, the pager and the tabs.
		removeAllViews();
		host = null;
		pager = null;
		tabRow = null;
		tabOne = null;
		tabTwo = null;
		tabThree = null;
	}
}
