/*
 * Builds a panel of six toggle rows for device switches and talks to SwitcherService through
 * broadcasts. The arrays switchIds, onIcons, offIcons and switchViews are parallel: index i of
 * each describes the same row, and the rows go into switchList in that order. A click flips a row
 * locally and broadcasts its code. SwitchStateReceiver later sets rows from state reports, and
 * SwitchFailedReceiver opens settings when a change fails. onHide stops the service, unregisters
 * both receivers and drops the rows.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.switcher.SwitcherService;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

public final class SwitcherView extends FrameLayout implements View.OnClickListener, PreviewLifecycle {
	/**
	 * Codes sent as switch_type and matched by SwitchStateReceiver. Index 5 is the row that
	 * onReset turns off.
	 */
	int[] switchIds = { 21, 20, 15, 11, 19, 13 };
	int[] onIcons = { R.drawable.switcher_wifi, R.drawable.switcher_gprs, R.drawable.switcher_bt, R.drawable.switcher_gps, R.drawable.switcher_airplane, R.drawable.switcher_flight };
	int[] offIcons = { R.drawable.switcher_wifi, R.drawable.switcher_gprs, R.drawable.switcher_bt, R.drawable.switcher_gps, R.drawable.switcher_airplane, R.drawable.switcher_flight };
	/**
	 * Sized from offIcons, so each row has an icon entry.
	 */
	TwoIconBar[] switchViews = new TwoIconBar[offIcons.length];
	private FrameLayout.LayoutParams contentParams;
	private Context context;
	public boolean expanded = false;
	private View background;
	private int width;
	private int height;
	private BroadcastReceiver switchReceiver;
	private BroadcastReceiver failedReceiver;
	private LinearLayout switchList;
	/**
	 * The difference between these two offsets becomes the bottom margin in onShow. For example,
	 * the unscaled values give 49 - 186 = -137.
	 */
	private int hiddenOffset = ScaleUtils.scaleHeight(186);
	private int shownOffset = ScaleUtils.scaleHeight(49);

	public SwitcherView(Context context) {
		super(context);
		this.context = context;
		this.width = ScaleUtils.scaleWidth(612);
		this.height = ScaleUtils.scaleHeight(764);

		background = new View(context);
		LayoutParams params = new LayoutParams(this.width, this.height, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		this.addView(background, params);

		// This edits the params object just passed to addView, which the background keeps, so the
		// scaled top margin of 6 applies when the background is laid out.
		params.topMargin = ScaleUtils.scaleHeight(6);
		background.setBackgroundResource(R.drawable.switcher_bg);

		View overlay = new View(getContext());
		overlay.setBackgroundResource(R.drawable.wea_bg);
		// Children draw in the order they are added, so this overlay sits above the background and
		// below the switch list.
		this.addView(overlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		switchList = new LinearLayout(context);
		switchList.setOrientation(LinearLayout.VERTICAL);
		params = new LayoutParams(ScaleUtils.scaleWidth(580), LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		params.topMargin = ScaleUtils.scaleHeight(6);
		this.addView(switchList, params);

		buildSwitches();

		IconBar rail = new IconBar(this.context);
		// The rail spans the full width at the bottom, raised by a scaled 118.
		params = new LayoutParams(LayoutParams.FILL_PARENT, ScaleUtils.scaleHeight(140), Gravity.BOTTOM);
		params.bottomMargin = ScaleUtils.scaleHeight(118);
		this.addView(rail, params);

		Intent intent = new Intent();
		intent.setClass(getContext(), SwitcherService.class);
		// The service starts before the receivers are registered. The delayed task below sends the
		// first broadcast after 200 ms.
		getContext().startService(intent);

		IntentFilter filter = new IntentFilter();
		filter.addAction("name_switch_gprs_change");
		filter.addAction("name_switch_gps_change");
		filter.addAction("name_switch_wifi_change");
		filter.addAction("name_switch_airplane_change");
		filter.addAction("name_switch_blue_tooth_change");
		filter.addAction("name_flash_light_change");
		this.switchReceiver = new SwitchStateReceiver(this);
		this.context.registerReceiver(this.switchReceiver, filter);

		IntentFilter failedFilter = new IntentFilter();
		failedFilter.addAction("name_failed_wifi_change");
		failedFilter.addAction("name_failed_apn_change");
		failedFilter.addAction("name_failed_bluth_change");
		failedFilter.addAction("name_failed_ring_change");
		this.failedReceiver = new SwitchFailedReceiver(this);
		this.context.registerReceiver(this.failedReceiver, failedFilter);
		postDelayed(new SwitcherStartTask(this), 200L);
	}

	private void buildSwitches() {
		for (int i = 0; i < this.switchViews.length; i++) {
			this.switchViews[i] = new TwoIconBar(getContext());
			this.switchViews[i].setOnClickListener(this);
			this.switchViews[i].setIcons(this.offIcons[i], R.drawable.setting_off);
			// The tag carries the row's code, but lookups go by position in switchList.
			this.switchViews[i].setTag(this.switchIds[i]);
			this.switchList.addView(this.switchViews[i]);
		}
	}

	@Override
	public final void onClick(View v) {
		AppLog.log(null, "Switcher: onClick  v =" + v);
		// Position in switchList equals the array index because buildSwitches adds the rows in
		// array order and nothing else goes into the list.
		int index = indexOfSwitch(v);
		AppLog.log(null, "Switcher: onClick  index =" + index);
		// A view outside the list gives -1 and the click is ignored.
		if ((index < 0) || (index >= this.switchIds.length)) {
			return;
		} else {
			// The row flips at once, before any report arrives. A later state broadcast overwrites
			// it.
			this.switchViews[index].pressed = !this.switchViews[index].pressed;
			this.switchViews[index].setIcons(this.switchViews[index].pressed ? this.onIcons[index]
					: this.offIcons[index], this.switchViews[index].pressed ? R.drawable.setting_on
					: R.drawable.setting_off);
			AppLog.log(null, "Switcher: onClick   mSwitcherViews[index].mSwitcherStatus ="
					+ this.switchViews[index].pressed);

			sendSwitchType(this.switchIds[index]);
		}
	}

	private int indexOfSwitch(View view) {
		int count = this.switchList.getChildCount();
		for (int i = 0; i < count; i++)
			if (this.switchList.getChildAt(i) == view) {
				return i;
			}
		return -1;
	}

	private void sendSwitchType(int type) {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.cjpgrace.getjar.switch");
		Bundle bundle = new Bundle();
		// State 1 with a type goes with a click on that row. SwitcherStartTask sends state 0 with
		// no type.
		bundle.putInt("switch_state", 1);
		bundle.putInt("switch_type", type);
		intent.putExtras(bundle);
		getContext().sendBroadcast(intent);
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onHide() {
		Intent intent = new Intent();
		intent.setClass(getContext(), SwitcherService.class);
		getContext().stopService(intent);
		if (this.switchReceiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered, as on a second onHide, so each call is wrapped.
				getContext().unregisterReceiver(this.switchReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (this.failedReceiver != null) {
			try {
				getContext().unregisterReceiver(this.failedReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		removeAllViews();
		if (switchViews != null) {
			for (int i = 0; i < switchViews.length; i++) {
				switchViews[i] = null;
			}
			switchViews = null;
		}
	}

	@Override
	public final void onReset() {
		// Only the row at index 5 is reset. If it is on, it is turned off locally and its code is
		// broadcast as a click would be.
		if (switchViews[5].pressed) {
			switchViews[5].pressed = false;
			switchViews[5].setIcons(offIcons[5], R.drawable.setting_off);
			sendSwitchType(switchIds[5]);
		}
	}

	@Override
	public final void onShow() {
		contentParams.bottomMargin = shownOffset - hiddenOffset;
		this.setLayoutParams(contentParams);
	}
}
