package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.HostStub;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.SharedResources;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host stand-in and view-tree lookups shared by the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class LockScreenTestBase {
	final HostStub host = new HostStub();
	final Context context = host.activity;

	@After
	public void dropListeners() {
		// Static state outlives a test; a lock screen a test left open must not hear the next one.
		SharedResources.getInstance().release();
	}

	static Bundle event(String type, int param) {
		Bundle b = new Bundle();
		b.putString("type", type);
		b.putInt("param", param);
		return b;
	}

	void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		host.idle();
	}

	/** Idles the main thread until the condition holds, for work that arrives from other threads. */
	void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			host.idle();
		}
	}

	static void touch(View v, int action, float x) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, 1200, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static <T> List<T> all(View v, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(v)) {
			found.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) v).getChildAt(i), type));
			}
		}
		return found;
	}

	static <T> T find(View v, Class<T> type) {
		return all(v, type).get(0);
	}

	/** Texts of the TextViews that are shown. */
	static List<String> texts(View v) {
		List<String> shown = new ArrayList<String>();
		for (TextView t : all(v, TextView.class)) {
			if (t.isShown()) {
				shown.add(t.getText().toString());
			}
		}
		return shown;
	}
}
