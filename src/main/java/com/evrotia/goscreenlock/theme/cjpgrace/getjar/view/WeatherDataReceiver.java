package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands a successful weather reading from WeatherService to the root view.
 */
final class WeatherDataReceiver extends BroadcastReceiver {
	final RootView root;

	WeatherDataReceiver(RootView root) {
		this.root = root;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();
		if (b != null && b.getBoolean("issucced")) {
			root.updateWeather(b);
		}
	}
}
