/*
 * Shows the lock screen once, with theme index 2 and three missed calls. It checks the background,
 * clock, date, host texts, badges, pager and one of each panel. It then runs pause, stop and
 * destroy, and checks that the receivers, the child views and both services are gone.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.HostStub;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.switcher.SwitcherService;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherService;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LockScreenStartTest extends LockScreenTestBase {

	@Test
	public void hostShowsWholeLockScreenAndClosesIt() {
		// The index is zero-based, so 2 selects bg3.
		ThemeSetProvider.setThemeIndex(context, 2);
		Bundle settings = HostStub.settings();
		settings.putInt("call", 3);
		// Times are taken on both sides of show, so a minute turning over during it still matches
		// one of them.
		String before = new SimpleDateFormat("HH:mm").format(new Date());
		RootView root = host.show(settings);
		String after = new SimpleDateFormat("HH:mm").format(new Date());

		assertEquals(R.drawable.bg3, shadowOf(root.getBackground()).getCreatedFromResId());
		List<String> texts = texts(root);
		assertTrue(texts.contains(before) || texts.contains(after));
		assertTrue(texts.contains(new SimpleDateFormat("EEEE,MMMM dd", Locale.US).format(new Date())));
		assertTrue(texts.containsAll(Arrays.asList("80%", "3", "London", "41-59°F", "Cloudy",
				"Add Notes", "Slide to Unlock")));
		CallSmsView badges = find(root, CallSmsView.class);
		assertFalse(badges.smsButton.getChildAt(0).isShown());
		ViewPager pager = find(root, PagerContainerView.class).getPager();
		// The pager holds three pages and opens on the middle one.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, all(root, CalendarPanelView.class).size());
		assertEquals(1, all(root, SwitcherView.class).size());
		assertTrue(find(root, ArrowView.class).isShown());
		assertEquals(1, all(root, ThemePreviewView.class).size());

		root.onPause();
		root.onStop();
		root.onDestroy();
		// Idles so that any teardown posted to the looper has run before the checks.
		host.idle();
		ShadowApplication app = shadowOf(host.activity.getApplication());
		assertTrue(app.getReceiversForIntent(new Intent(WeatherService.ACTION_WEATHER)).isEmpty());
		assertTrue(app.getReceiversForIntent(new Intent("name_switch_wifi_change")).isEmpty());
		assertTrue(app.getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
		assertEquals(0, root.getChildCount());
		// Stop requests are popped in order: WeatherService is stopped before SwitcherService.
		assertEquals(WeatherService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertEquals(SwitcherService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
	}
}
