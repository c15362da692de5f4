/*
 * Opens the system settings screen that matches a failed switch change. The broadcast's action
 * picks Wi-Fi, wireless, Bluetooth or sound settings, and DeviceUtils.startAction starts that
 * screen from the switcher's context. Any exception is printed and swallowed, so the receiver
 * itself never throws.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;

final class SwitchFailedReceiver extends BroadcastReceiver {
	final SwitcherView switcher;

	SwitchFailedReceiver(SwitcherView switcher) {
		this.switcher = switcher;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Intent settingsIntent = null;
		if (intent != null && intent.getAction() != null) {
			try {
				if (intent.getAction().equals("name_failed_wifi_change"))
					settingsIntent = new Intent("android.settings.WIFI_SETTINGS");
				else if (intent.getAction().equals("name_failed_apn_change"))
					settingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
				else if (intent.getAction().equals("name_failed_bluth_change"))
					settingsIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
				else if (intent.getAction().equals("name_failed_ring_change"))
					settingsIntent = new Intent("android.settings.SOUND_SETTINGS");
				// FLAG_ACTIVITY_NEW_TASK is required when starting an activity
				// from a non-Activity context such as this receiver.
				settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Uses the switcher's context, not the context passed to onReceive.
				DeviceUtils.startAction(switcher.getContext(), null, settingsIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
