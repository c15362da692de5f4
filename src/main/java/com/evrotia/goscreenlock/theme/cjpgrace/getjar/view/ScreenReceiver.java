package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the clock on TIME_TICK, TIME_SET and TIMEZONE_CHANGED, the actions LockScreenView
 * registers it for.
 */
final class ScreenReceiver extends BroadcastReceiver {
	final LockScreenView view;

	ScreenReceiver(LockScreenView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		view.refresh();
	}
}
