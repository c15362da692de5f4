/*
 * STAND-IN for the lock-screen host app, which is not rebuilt. It does the host's part: it puts the
 * theme's RootView on an Activity and drives it (onStart with the host's settings, onResume), and
 * it listens on DeviceUtils' channel for what the theme asks of the host. It also starts the
 * services the theme asked Android for, as Android would; Robolectric only records them.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.view.RootView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

public final class HostStub extends BroadcastReceiver {
	public final Activity activity = Robolectric.setupActivity(Activity.class);
	/** Command words and intents the theme sent the host, in order. */
	public final List<String> commands = new ArrayList<String>();
	public final List<Intent> intents = new ArrayList<Intent>();
	public final List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();

	public HostStub() {
		activity.registerReceiver(this, new IntentFilter(DeviceUtils.ACTION_HOST));
	}

	/** The host's settings: 24 h clock, battery 80 %, no badges, weather from the host. */
	public static Bundle settings() {
		Bundle b = new Bundle();
		b.putBoolean("isdisplaydate", true);
		b.putString("dateformat", "default");
		b.putBoolean("isquake", true);
		b.putInt("istime24", 1);
		b.putInt("batterylevel", 80);
		b.putBoolean("isweatherserviceopened", true);
		b.putString("cityname", "London");
		b.putInt("weathertype", 3);
		b.putFloat("currtemperature", 50f);
		b.putFloat("hightemperature", 59f);
		b.putFloat("lowtemperature", 41f);
		return b;
	}

	/** Shows a new lock screen with these settings, as the host does when the screen locks. */
	public RootView show(Bundle settings) {
		RootView root = new RootView(activity);
		activity.setContentView(root);
		root.onStart(settings);
		root.onResume();
		idle();
		return root;
	}

	/** Runs the main thread's due work, starting any service the theme asked for. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Service.class);
				services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String command = intent.getStringExtra(DeviceUtils.EXTRA_COMMAND);
		Intent toStart = intent.getParcelableExtra(DeviceUtils.EXTRA_INTENT);
		if (command != null) {
			commands.add(command);
		}
		if (toStart != null) {
			intents.add(toStart);
		}
	}
}
