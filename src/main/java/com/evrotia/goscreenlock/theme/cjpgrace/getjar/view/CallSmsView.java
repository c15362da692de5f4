/*
 * Shows a call button and an SMS button, each with a count badge, and keeps the badges in step
 * with the counts in ScreenConstants. The drag fields are package-visible because
 * SwipeTouchListener, which both buttons share, writes them during a touch sequence and reads them
 * back on release. onMonitor sends "call" and "sms" updates to refreshBadge. onRefresh drops the
 * pager host, so the listener stops touching the pager.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;

public final class CallSmsView extends FrameLayout implements RefreshListener, MonitorListener {
	/**
	 * Layout params of the button being dragged. The listener moves the button by editing their
	 * leftMargin.
	 */
	FrameLayout.LayoutParams dragParams = null;
	View dragView = null;
	float touchStartX;
	/**
	 * Horizontal offset of the current drag in pixels. It is clamped to zero in the direction that
	 * button may not move.
	 */
	float dragDelta;
	/**
	 * Set while the drag is past the swipe threshold. On release it decides between launching an
	 * action and bouncing back.
	 */
	boolean swiped;
	/**
	 * leftMargin at touch down, restored on release.
	 */
	int originalLeft;
	/**
	 * Supplies the pager whose touch interception the listener toggles. It may be null after
	 * onRefresh.
	 */
	PagerContainerView host;
	FrameLayout callButton;
	FrameLayout smsButton;
	private Context context;
	private TextView smsBadge;
	private TextView callBadge;
	private OnTouchListener touchListener = new SwipeTouchListener(this);

	public CallSmsView(Context context, PagerContainerView host) {
		super(context);
		this.context = context;
		this.host = host;
		int size = ScaleUtils.scaleHeight(108);
		int badgeSize = ScaleUtils.scaleHeight(36);

		this.callButton = new FrameLayout(this.context);
		FrameLayout.LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
		params.topMargin = ScaleUtils.scaleHeight(1030);
		params.leftMargin = ScaleUtils.scaleWidth(60);
		callButton.setBackgroundResource(R.drawable.icon_phone);
		this.addView(callButton, params);

		this.callBadge = new TextView(this.context);
		this.callBadge.setBackgroundResource(R.drawable.num_bg);
		this.callBadge.setTextColor(Color.WHITE);
		this.callBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(20));
		this.callBadge.setTypeface(LockScreenView.displayFont);
		this.callBadge.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams alertParams = new LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.RIGHT);
		alertParams.topMargin = ScaleUtils.scaleHeight(5);
		alertParams.rightMargin = ScaleUtils.scaleHeight(8);
		this.callButton.addView(this.callBadge, alertParams);

		this.smsButton = new FrameLayout(this.context);
		params = new LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
		// The SMS button sits lower than the call button by the call badge's top margin.
		params.topMargin = ScaleUtils.scaleHeight(1030) + alertParams.topMargin;
		params.leftMargin = ScaleUtils.scaleWidth(560);
		this.smsButton.setBackgroundResource(R.drawable.icon_sms);
		this.addView(this.smsButton, params);

		this.smsBadge = new TextView(this.context);
		this.smsBadge.setBackgroundResource(R.drawable.num_bg);
		this.smsBadge.setTextColor(Color.WHITE);
		this.smsBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(20));
		this.smsBadge.setTypeface(LockScreenView.displayFont);
		this.smsBadge.setGravity(Gravity.CENTER);

		alertParams = new LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.RIGHT);
		this.smsButton.addView(this.smsBadge, alertParams);

		// Both badges start from the current counts, so they are correct before any monitor update
		// arrives.
		refreshBadge(this.smsBadge);
		refreshBadge(this.callBadge);

		// A single listener serves both buttons and tells them apart by comparing the touched
		// view.
		this.callButton.setOnTouchListener(touchListener);
		this.smsButton.setOnTouchListener(touchListener);
	}

	/**
	 * 刷新角标
	 */
	private void refreshBadge(View badge) {
		// The SMS badge shows ScreenConstants.unreadSms and the call badge shows missedCalls.
		// A count of zero or less hides the badge with INVISIBLE, so its space stays reserved.
		if (badge == this.smsBadge) {
			if (ScreenConstants.unreadSms > 0) {
				this.smsBadge.setText("" + ScreenConstants.unreadSms);
				this.smsBadge.setVisibility(View.VISIBLE);
			} else {
				this.smsBadge.setVisibility(View.INVISIBLE);
			}
		} else if (badge == this.callBadge) {
			if (ScreenConstants.missedCalls > 0) {
				this.callBadge.setText("" + ScreenConstants.missedCalls);
				this.callBadge.setVisibility(View.VISIBLE);
			} else {
				this.callBadge.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void onRefresh() {
		// With host null, the listener skips its pager calls.
		host = null;
	}

	@Override
	public final void onMonitor(Bundle info) {
		// Any other "type" value leaves both badges unchanged.
		String command = info.getString("type");

		if (command.equals("call")) {
			// update the call badge
			refreshBadge(this.callBadge);
		} else if (command.equals("sms")) {
			// update the sms badge
			refreshBadge(this.smsBadge);
		}
	}
}
