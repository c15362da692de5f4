/*
 * Applies switch state broadcasts to the switcher's rows. Each action maps to the numeric code the
 * switcher keeps in switchIds, and every row with that code is set on or off from the STATUS1
 * extra. Both the row's icons and its pressed flag change, so later clicks toggle from the
 * reported state.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

final class SwitchStateReceiver extends BroadcastReceiver {
	final SwitcherView switcher;

	SwitchStateReceiver(SwitcherView switcher) {
		this.switcher = switcher;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Without extras or an action there is nothing to map, so the broadcast is ignored.
		if ((intent == null) || (intent.getExtras() == null) || (intent.getAction() == null))
			return;
		Bundle bundle = intent.getExtras();
		String action = intent.getAction();

		int state1 = bundle.getInt("STATUS1");
		// STATUS2 is only logged.
		int state2 = bundle.getInt("STATUS2");
		// Stays -1 for an unknown action. That value matches no entry in switchIds, so no row
		// changes.
		int type = -1;
		try {
			if (action.equals("name_switch_wifi_change")) {
				type = 21;
			} else if (action.equals("name_switch_gprs_change")) {
				type = 20;

			} else if (action.equals("name_switch_gps_change")) {
				type = 11;
			} else if (action.equals("name_switch_airplane_change")) {
				type = 19;
			} else if (action.equals("name_switch_blue_tooth_change")) {
				type = 15;
			} else if (action.equals("name_flash_light_change")) {
				type = 13;
			}
			AppLog.log(null, "state1 =" + state1 + "state2=" + state2 + "type = " + type);
			for (int i = 0; i < switcher.switchIds.length; i++) {
				if (type == switcher.switchIds[i]) {
					// Only a STATUS1 of 1 counts as on. Any other value, including the 0 that a
					// missing extra reads as, sets the row off.
					if (state1 == 1) {
						switcher.switchViews[i].setIcons(switcher.onIcons[i], R.drawable.setting_on);
						switcher.switchViews[i].pressed = true;
					} else {
						switcher.switchViews[i].setIcons(switcher.offIcons[i], R.drawable.setting_off);
						switcher.switchViews[i].pressed = false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
