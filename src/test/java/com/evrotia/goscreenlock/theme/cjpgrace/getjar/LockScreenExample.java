/*
 * Drives one lock screen as the host would, under Robolectric. It registers a stub calendar
 * provider and shows RootView with a call count of 2, an sms count of 5 and full screen on. It
 * then feeds the screen a battery event and a theme preview event, prints every visible text and
 * saves a 720×1280 screenshot. Next it swipes along the bottom and prints the commands and intents
 * the host stub received. Finally it calls onPause, onStop and onDestroy in that order.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.CalendarProviderStub;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.HostStub;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.view.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: does the host's part for one lock screen and prints what it shows. Run it with
 * mvn -B test -Dtest=LockScreenExample; the screenshot lands in target/lockscreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenExample {

	@Test
	public void showLockScreen() throws Exception {
		// The provider is registered before the screen is shown, so the calendar query started by
		// the lock screen finds a provider under the calendar authority.
		Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
		HostStub host = new HostStub();
		Bundle settings = HostStub.settings();
		settings.putInt("call", 2);
		settings.putInt("sms", 5);
		settings.putBoolean("isfullscreen", true);
		RootView root = host.show(settings);

		root.onMonitor(event("batterylevel", 64));
		root.onMonitor(event("themepreview", 1));
		// Lets the work queued by showing the screen and by the two events run before the screen
		// is read.
		host.idle();

		System.out.println("The lock screen shows:");
		print(root);
		// Without a window, measuring and layout must be done by hand: 720×1280 pixels is the
		// configured 360×640 dp at xhdpi's factor of 2.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/lockscreen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());

		swipe(root, 0, 400);
		// Gives anything the swipe started one second of main-looper time before the host's
		// requests are printed.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("host was asked: " + host.commands + " " + host.intents);

		root.onPause();
		root.onStop();
		root.onDestroy();
		host.idle();
		System.out.println("lock screen closed");
	}

	private static Bundle event(String type, int param) {
		Bundle b = new Bundle();
		b.putString("type", type);
		b.putInt("param", param);
		return b;
	}

	private static void swipe(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp and y = 1200, near the bottom of the 1280-pixel
		// screen, while x moves from 0 to 400.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 1200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, 1200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 1200, 0));
	}

	/** Prints each text on screen. */
	private static void print(View v) {
		// A view that is not visible is skipped along with all its children, so only text a user
		// would see is printed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
