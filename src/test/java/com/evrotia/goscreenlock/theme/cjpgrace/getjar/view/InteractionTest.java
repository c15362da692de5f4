/*
 * Drives a shown lock screen as its host and user would: touches at a fixed y, monitor bundles
 * passed to onMonitor, clicks and system broadcasts. It then checks vibration, visibility, shown
 * texts and the command names HostStub recorded. Posted work only lands once the main looper runs,
 * either through idleFor, which also moves its clock, or through host.idle, so every check of
 * host.commands follows one of these.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.HostStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class InteractionTest extends LockScreenTestBase {

	/**
	 * Read anew on each call, so isVibrating tells the state at that moment.
	 */
	private ShadowVibrator vibrator() {
		return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void swipeOfAThirdOfTheWidthUnlocksAndAShorterOneSpringsBack() {
		RootView root = host.show(HostStub.settings());
		// From x=100, a move to 339 is 239 px and a move to 340 is 240 px, so the two swipes
		// bracket the unlock distance.
		touch(root, ACTION_DOWN, 100);
		touch(root, ACTION_MOVE, 339);
		assertFalse(vibrator().isVibrating());
		touch(root, ACTION_UP, 339);
		// A second of looper time lets the spring-back end, so any unlock would already be in
		// host.commands.
		idleFor(1000);
		assertEquals(Collections.emptyList(), host.commands);

		touch(root, ACTION_DOWN, 100);
		touch(root, ACTION_MOVE, 340);
		assertTrue(vibrator().isVibrating());
		// Lets the first buzz run out, so the check below proves that the next move does not buzz
		// again.
		idleFor(100);
		touch(root, ACTION_MOVE, 500);
		assertFalse("buzzes once", vibrator().isVibrating());
		touch(root, ACTION_UP, 500);
		// Release alone does not unlock; the command comes only as the looper runs on.
		assertEquals(Collections.emptyList(), host.commands);
		idleFor(1000);
		assertEquals(Arrays.asList("unlock"), host.commands);
	}

	@Test
	public void callAndSmsButtonsAskTheHostPastTheirThreshold() {
		CallSmsView buttons = find(host.show(HostStub.settings()), CallSmsView.class);
		// A 240 px drag does not trigger a button, unlike the root swipe; 241 px is the first
		// distance that does.
		touch(buttons.callButton, ACTION_DOWN, 100);
		touch(buttons.callButton, ACTION_MOVE, 340);
		touch(buttons.callButton, ACTION_UP, 340);
		assertEquals(Collections.emptyList(), host.commands);

		touch(buttons.callButton, ACTION_DOWN, 100);
		touch(buttons.callButton, ACTION_MOVE, 341);
		assertTrue(vibrator().isVibrating());
		assertEquals(View.INVISIBLE, buttons.smsButton.getVisibility());
		touch(buttons.callButton, ACTION_UP, 341);
		assertEquals(View.VISIBLE, buttons.smsButton.getVisibility());

		touch(buttons.smsButton, ACTION_DOWN, 600);
		touch(buttons.smsButton, ACTION_MOVE, 900);
		// The SMS button only moves left: a rightward drag leaves dragDelta at zero, and the drag
		// to 359 then triggers it, since 600 - 359 = 241 px to the left.
		assertEquals("a right drag does not move the SMS button", 0f, buttons.dragDelta, 0f);
		touch(buttons.smsButton, ACTION_MOVE, 359);
		assertEquals(View.INVISIBLE, buttons.callButton.getVisibility());
		touch(buttons.smsButton, ACTION_UP, 359);
		host.idle();
		assertEquals(Arrays.asList("phone", "sms"), host.commands);
	}

	@Test
	public void hostEventsSetBadgesBatteryAndPreview() {
		RootView root = host.show(HostStub.settings());
		CallSmsView buttons = find(root, CallSmsView.class);
		View callBadge = buttons.callButton.getChildAt(0);
		View smsBadge = buttons.smsButton.getChildAt(0);
		// A count above zero shows the badge and its number, battery shows as a percentage, and a
		// zero count hides the badge again.
		root.onMonitor(event("call", 4));
		root.onMonitor(event("sms", 2));
		root.onMonitor(event("batterylevel", 33));
		assertTrue(callBadge.isShown() && smsBadge.isShown());
		assertTrue(texts(root).containsAll(Arrays.asList("4", "2", "33%")));
		root.onMonitor(event("call", 0));
		assertFalse(callBadge.isShown());

		ThemePreviewView preview = find(root, ThemePreviewView.class);
		assertEquals(View.GONE, preview.getVisibility());
		root.onMonitor(event("themepreview", 1));
		assertEquals(View.VISIBLE, preview.getVisibility());
		root.onMonitor(event("themepreview", 0));
		assertEquals(View.GONE, preview.getVisibility());
	}

	@Test
	public void firstPreviewTapSpinsTheIconAndTheNextAsksTheHost() {
		RootView root = host.show(HostStub.settings());
		root.onMonitor(event("themepreview", 1));
		ThemePreviewView preview = find(root, ThemePreviewView.class);
		View ring = preview.getChildAt(1);
		View icon = preview.getChildAt(2);
		// The first tap only swaps the ring for an animated icon and sends nothing; the second tap
		// asks the host.
		preview.performClick();
		assertEquals(View.INVISIBLE, ring.getVisibility());
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertTrue(icon.getAnimation() != null);
		host.idle();
		assertEquals(Collections.emptyList(), host.commands);
		preview.performClick();
		host.idle();
		assertEquals(Arrays.asList("themepreview"), host.commands);
	}

	@Test
	public void clockFollowsTimeBroadcastsFormatsAndNextAlarm() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// With dateformat set, the date line is the weekday, a comma and a space, then that
			// format.
			Settings.System.putString(context.getContentResolver(), "next_alarm_formatted", "Thu 7:00");
			Bundle settings = HostStub.settings();
			settings.putInt("istime24", 0);
			settings.putString("dateformat", "yyyy");
			RootView root = host.show(settings);
			assertTrue(texts(root).contains("Thu 7:00"));
			assertTrue(texts(root).contains(format("EEEE, yyyy")));

			// Moves to a zone where it is now 14 o'clock, where the 12 h clock shows 2.
			int hour = Integer.parseInt(format("H"));
			// Adds (14 - hour) mod 24 hours to the offset. At hour 9 that adds 5 h; at hour 20 it
			// adds 18 h, and 20 + 18 = 38, which is hour 14 of the next day.
			TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis())
					+ Math.floorMod(14 - hour, 24) * 3600000, "test"));
			context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
			host.idle();
			assertTrue(texts(root).stream().anyMatch(t -> t.matches("2:\\d\\d")));
			root.onDestroy();

			// An empty alarm string hides the alarm text, and an empty dateformat falls back to
			// weekday, comma, month and day.
			Settings.System.putString(context.getContentResolver(), "next_alarm_formatted", "");
			settings.putInt("istime24", 1);
			settings.putString("dateformat", "");
			root = host.show(settings);
			List<String> texts = texts(root);
			assertTrue(texts.stream().anyMatch(t -> t.matches("14:\\d\\d")));
			assertTrue(texts.contains(format("EEEE,MMMM dd")));
			assertFalse(texts.contains("Thu 7:00"));
		} finally {
			// The default zone is JVM-wide, so it is restored even when an assert fails.
			TimeZone.setDefault(zone);
		}
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}
}
