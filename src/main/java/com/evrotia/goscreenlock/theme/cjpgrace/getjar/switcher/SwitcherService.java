package com.evrotia.goscreenlock.theme.cjpgrace.getjar.switcher;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

/**
 * Reports and toggles the quick switches for SwitcherView. On a "switch" broadcast,
 * switch_state 0 reports every switch's state, and 1 toggles switch_type and reports the result.
 * A report carries STATUS1 1 for on and 0 for off. Where Android refuses a change, the switch's
 * name_failed_* action is sent instead, or, for a switch without one, its unchanged state.
 */
public final class SwitcherService extends Service {
	public static final String ACTION_SWITCH = "com.evrotia.goscreenlock.theme.cjpgrace.getjar.switch";
	static final int GPS = 11, FLASHLIGHT = 13, BLUETOOTH = 15, AIRPLANE = 19, DATA = 20, WIFI = 21;
	private static final int[] TYPES = { WIFI, DATA, BLUETOOTH, GPS, AIRPLANE, FLASHLIGHT };

	/** Kept up to date by Android for as long as the service runs. */
	private boolean torchOn;
	private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
		@Override
		public void onTorchModeChanged(String cameraId, boolean enabled) {
			torchOn = enabled;
		}
	};
	private final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getIntExtra("switch_state", 0) == 0) {
				for (int type : TYPES) {
					report(type, isOn(type));
				}
			} else {
				toggle(intent.getIntExtra("switch_type", -1));
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(switchReceiver, new IntentFilter(ACTION_SWITCH));
		((CameraManager) getSystemService(CAMERA_SERVICE)).registerTorchCallback(torchCallback, null);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(switchReceiver);
		((CameraManager) getSystemService(CAMERA_SERVICE)).unregisterTorchCallback(torchCallback);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private boolean isOn(int type) {
		switch (type) {
		case WIFI:
			return ((WifiManager) getSystemService(WIFI_SERVICE)).isWifiEnabled();
		case DATA:
			return Settings.Global.getInt(getContentResolver(), "mobile_data", 0) == 1;
		case BLUETOOTH:
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			return adapter != null && adapter.isEnabled();
		case GPS:
			return ((LocationManager) getSystemService(LOCATION_SERVICE))
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
		case AIRPLANE:
			return Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
		default:
			return torchOn;
		}
	}

	/**
	 * Android lets an app switch WiFi, Bluetooth and the torch, where the device allows it; it has
	 * no call for mobile data, GPS or airplane mode, so those are always refused.
	 */
	private void toggle(int type) {
		boolean on = isOn(type);
		boolean changed = false;
		try {
			if (type == WIFI) {
				changed = ((WifiManager) getSystemService(WIFI_SERVICE)).setWifiEnabled(!on);
			} else if (type == BLUETOOTH) {
				BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
				changed = adapter != null && (on ? adapter.disable() : adapter.enable());
			} else if (type == FLASHLIGHT) {
				changed = setTorch(!on);
			}
		} catch (Exception e) {
			AppLog.log(null, "switch " + type + " refused: " + e);
		}
		String failed = type == WIFI ? "name_failed_wifi_change"
				: type == DATA ? "name_failed_apn_change"
						: type == BLUETOOTH ? "name_failed_bluth_change" : null;
		if (!changed && failed != null) {
			sendBroadcast(new Intent(failed));
		} else {
			report(type, changed ? !on : on);
		}
	}

	private boolean setTorch(boolean on) throws Exception {
		CameraManager cameras = (CameraManager) getSystemService(CAMERA_SERVICE);
		for (String id : cameras.getCameraIdList()) {
			if (Boolean.TRUE.equals(cameras.getCameraCharacteristics(id).get(
					CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
				cameras.setTorchMode(id, on);
				return true;
			}
		}
		return false;
	}

	private void report(int type, boolean on) {
		String action = type == WIFI ? "name_switch_wifi_change"
				: type == DATA ? "name_switch_gprs_change"
						: type == BLUETOOTH ? "name_switch_blue_tooth_change"
								: type == GPS ? "name_switch_gps_change"
										: type == AIRPLANE ? "name_switch_airplane_change"
												: "name_flash_light_change";
		sendBroadcast(new Intent(action).putExtra("STATUS1", on ? 1 : 0));
	}
}
