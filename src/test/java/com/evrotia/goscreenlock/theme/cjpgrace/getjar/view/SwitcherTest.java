/*
 * Checks the switch panel against real device states set through Robolectric shadows. Its rows 0
 * to 5 follow the action names below: wifi, gprs, bluetooth, gps, airplane and flashlight. Taps go
 * out, and their results land only after host.idle. Also covers the wallpaper options, which store
 * the theme index and repaint the root, and the drawing of PageDot.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.HostStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

public class SwitcherTest extends LockScreenTestBase {
	/**
	 * These handles come from the host activity's context, and their shadows let a test set the
	 * states the rows read.
	 */
	private final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	private final LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

	private RootView root;

	/**
	 * Runs 200 ms of looper time after showing, so the rows' first state reads have landed before
	 * any check.
	 */
	private SwitcherView showSwitches() {
		root = host.show(HostStub.settings());
		SwitcherView switches = find(root, SwitcherView.class);
		idleFor(200);
		return switches;
	}

	/**
	 * Checks only the first on.length rows, so a shorter list leaves later rows unchecked, as
	 * after the taps below.
	 */
	private void assertRows(SwitcherView switches, boolean... on) {
		for (int i = 0; i < on.length; i++) {
			assertEquals("row " + i, on[i], switches.switchViews[i].pressed);
		}
	}

	private int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void rowsShowRealStatesAndTapsToggleThroughTheService() {
		// Wifi on, airplane on, and GPS and bluetooth off give rows true, false, false, false,
		// true, false.
		wifi.setWifiEnabled(true);
		Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(false);
		SwitcherView switches = showSwitches();
		assertRows(switches, true, false, false, false, true, false);

		// Tapping wifi and bluetooth flips the real states, which show only after the looper runs.
		switches.switchViews[0].performClick();
		switches.switchViews[2].performClick();
		host.idle();
		assertFalse(wifi.isWifiEnabled());
		assertTrue(bluetooth.isEnabled());
		assertRows(switches, false, false, true);
	}

	@Test
	public void refusedSwitchOpensItsSettingsOrShowsItsStateAgain() {
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		SwitcherView switches = showSwitches();
		// The gprs row opens wireless settings instead, recorded in host.intents with NEW_TASK as
		// its only flag.
		switches.switchViews[1].performClick();
		host.idle();
		Intent settings = host.intents.get(0);
		assertEquals("android.settings.WIRELESS_SETTINGS", settings.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());

		// The GPS row shows pressed at once, then falls back after idling because the provider
		// stayed off.
		switches.switchViews[3].performClick();
		assertTrue(switches.switchViews[3].pressed);
		host.idle();
		assertFalse(switches.switchViews[3].pressed);
	}

	@Test
	public void resetTurnsTheFlashlightOff() throws Exception {
		CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		shadowOf(cameras).addCamera("0", back);
		root = host.show(HostStub.settings());
		// The torch is switched on from outside the lock screen, so the row must pick up a change
		// it did not cause.
		cameras.setTorchMode("0", true); // by another app, while the lock screen is up
		idleFor(200);
		SwitcherView switches = find(root, SwitcherView.class);
		assertTrue(switches.switchViews[5].pressed);

		// Pausing turns the torch off and clears the row.
		root.onPause();
		host.idle();
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		assertFalse(switches.switchViews[5].pressed);
	}

	@Test
	public void stateReportsSetTheirRowAndUnknownOnesNone() {
		SwitcherView switches = showSwitches();
		// Built directly on the view, so reports can be fed in without a broadcast; STATUS1 of 1
		// sets row i and 0 clears it.
		SwitchStateReceiver receiver = new SwitchStateReceiver(switches);
		String[] actions = { "name_switch_wifi_change", "name_switch_gprs_change",
				"name_switch_blue_tooth_change", "name_switch_gps_change",
				"name_switch_airplane_change", "name_flash_light_change" };
		for (int i = 0; i < actions.length; i++) {
			receiver.onReceive(context, new Intent(actions[i]).putExtra("STATUS1", 1));
			assertTrue(actions[i], switches.switchViews[i].pressed);
			receiver.onReceive(context, new Intent(actions[i]).putExtra("STATUS1", 0));
			assertFalse(actions[i], switches.switchViews[i].pressed);
		}
		// An unknown action and a report with no STATUS1 both leave every row off.
		receiver.onReceive(context, new Intent("name_switch_nfc_change").putExtra("STATUS1", 1));
		receiver.onReceive(context, new Intent("name_switch_wifi_change"));
		assertRows(switches, false, false, false, false, false, false);
	}

	@Test
	public void wallpaperOptionIsStoredRepaintedAndChecked() {
		RootView root = host.show(HostStub.settings());
		List<ThemeOptionView> options = all(root, ThemeOptionView.class);
		// Picking the third option stores index 2, paints bg3 and shows the check mark, child 1,
		// on that option only. A new lock screen then starts with bg3.
		options.get(2).performClick();
		assertEquals(2, ThemeSetProvider.getThemeIndex(context));
		assertEquals(R.drawable.bg3, background(root));
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 2 ? View.VISIBLE : View.GONE, options.get(i).getChildAt(1).getVisibility());
		}
		root.onDestroy();
		assertEquals(R.drawable.bg3, background(host.show(HostStub.settings())));
	}

	@Test
	public void destroyedLockScreenHearsNoWallpaperChange() {
		RootView root = host.show(HostStub.settings());
		root.onDestroy();
		// A destroyed screen keeps bg1 when the stored index changes, showing that it no longer
		// listens.
		ThemeSetProvider.setThemeIndex(context, 3);
		assertEquals(R.drawable.bg1, background(root));
	}

	@Test
	public void pageDotDrawsAWholeCircleAndRestoresItsLayer() {
		// On a 20x20 view the dot is a circle of radius 10 at the centre. It is opaque white when
		// selected and 7f-alpha white when not, and its save and restore calls must balance.
		PageDot dot = new PageDot(context);
		dot.layout(0, 0, 20, 20);
		List<String> circles = new ArrayList<String>();
		// Records each drawCircle call instead of painting it.
		Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				circles.add(cx + "," + cy + "," + radius + "," + Integer.toHexString(paint.getColor()));
			}
		};
		int saves = canvas.getSaveCount();
		dot.setSelected(true);
		dot.draw(canvas);
		dot.setSelected(false);
		dot.draw(canvas);
		assertEquals(List.of("10.0,10.0,10.0,ffffffff", "10.0,10.0,10.0,7fffffff"), circles);
		assertEquals(saves, canvas.getSaveCount());
	}
}
