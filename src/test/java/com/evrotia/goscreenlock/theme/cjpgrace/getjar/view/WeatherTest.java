/*
 * Covers the weather page from four sides. The first is host-supplied readings, from the settings
 * bundle or from a weather monitor event. The second is readings stored through WeatherDBAdapter.
 * The third is WeatherService fetching from a WeatherServerStub built on a temporary folder, and
 * the fourth is the time-parsing and forecast-byte helpers. The preferences at UnitSettings.PREFS
 * set the unit, auto update, current city and server, and each edit is committed before the screen
 * reads it. Service results arrive from another thread, so tests listen for ACTION_WEATHER
 * broadcasts and await them.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.HostStub;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs.WeatherServerStub;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model.WeatherReport;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.UnitSettings;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherDBAdapter;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WeatherTest extends LockScreenTestBase {
	/**
	 * Gives each test a fresh folder for the files handed to the server stub.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Holds the extras of each ACTION_WEATHER broadcast after listen(), in arrival order; the
	 * await loops count them.
	 */
	private final List<Bundle> broadcasts = new ArrayList<Bundle>();

	/**
	 * Returns a new editor on each call, so every chain ends with commit.
	 */
	private SharedPreferences.Editor prefs() {
		return context.getSharedPreferences(UnitSettings.PREFS, Context.MODE_PRIVATE).edit();
	}

	private void listen() {
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				broadcasts.add(intent.getExtras());
			}
		}, new IntentFilter(WeatherService.ACTION_WEATHER));
	}

	/**
	 * Builds a weather monitor event: param 0 plus the city, the type, and the low and high in °F.
	 */
	private static Bundle hostWeather(String city, int type, float low, float high) {
		Bundle b = event("weather", 0);
		b.putString("cityname", city);
		b.putInt("weathertype", type);
		b.putFloat("lowtemperature", low);
		b.putFloat("hightemperature", high);
		return b;
	}

	private static WeatherDataBean day(String week, int type, float low, float high) {
		WeatherDataBean day = new WeatherDataBean();
		day.setWeekDate(week);
		day.setmWeatherType(type);
		day.setmWeatherLowT(low);
		day.setmWeatherHighT(high);
		return day;
	}

	/**
	 * Today's high is the argument, so a rewrite is seen as a new reading; Sunday's 10000 for both
	 * temperatures shows as blank text.
	 */
	private void writeLondon(int high) throws Exception {
		Files.write(new File(folder.getRoot(), "london.json").toPath(), ("{\"cityname\":\"London\","
				+ "\"type\":7,\"curr\":50,\"high\":" + high + ",\"low\":41,\"days\":["
				+ "{\"week\":\"Wed\",\"type\":7,\"high\":59,\"low\":41},"
				+ "{\"week\":\"Thu\",\"type\":2,\"high\":68,\"low\":50},"
				+ "{\"week\":\"Fri\",\"type\":5,\"high\":32,\"low\":23},"
				+ "{\"week\":\"Sat\",\"type\":8,\"high\":77,\"low\":59},"
				+ "{\"week\":\"Sun\",\"type\":6,\"high\":10000,\"low\":10000}]}").getBytes("UTF-8"));
	}

	@Test
	public void hostWeatherShowsFromSettingsAndEvents() {
		// Unit 1 shows °F. Unit 2 converts: (5 - 32) × 5/9 = -15 and (23 - 32) × 5/9 = -5, giving
		// -15--5°C, and type 5 reads Snowy.
		prefs().putInt(UnitSettings.KEY_TEMPERATURE_UNIT, 1).commit();
		RootView root = host.show(HostStub.settings());
		assertTrue(texts(root).containsAll(Arrays.asList("London", "41-59°F", "Cloudy")));

		prefs().putInt(UnitSettings.KEY_TEMPERATURE_UNIT, 2).commit();
		root.onMonitor(hostWeather("Oslo", 5, 5f, 23f));
		assertTrue(texts(root).containsAll(Arrays.asList("Oslo", "-15--5°C", "Snowy")));
	}

	@Test
	public void unitRuleFollowsSettingAndLanguage() {
		RootView root = host.show(HostStub.settings());
		Locale locale = Locale.getDefault();
		// Unit 0 follows the language: en gives °F and de gives °C. Units 1 and 2 force °F and °C.
		// 50 and 68 °F convert to 10 and 20 °C.
		Object[][] cases = { { 0, "en", "°F" }, { 0, "de", "°C" }, { 1, "de", "°F" }, { 2, "en", "°C" } };
		try {
			for (Object[] c : cases) {
				prefs().putInt(UnitSettings.KEY_TEMPERATURE_UNIT, (Integer) c[0]).commit();
				Locale.setDefault(new Locale((String) c[1]));
				root.onMonitor(hostWeather("Oslo", 2, 50f, 68f));
				assertTrue(Arrays.toString(c), texts(root).contains(c[2].equals("°F") ? "50-68°F" : "10-20°C"));
			}
		} finally {
			// The default locale is JVM-wide, so it is put back even when a case fails.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void storedReadingShowsAtStartUnderTheUpdateRules() {
		WeatherDataBean paris = day("Wed", 3, 41f, 59f);
		paris.setmCityId("paris");
		paris.setmCityName("Paris");
		paris.getWeaterThemePreList().addAll(Arrays.asList(day("Wed", 3, 41f, 59f), day("Thu", 2, 50f, 68f)));
		// Saves Paris with two forecast days; THU and 50-68°F can only come from this stored
		// forecast.
		new WeatherDBAdapter(context).saveWeather(paris);
		prefs().putInt(UnitSettings.KEY_TEMPERATURE_UNIT, 1).commit();
		Bundle settings = HostStub.settings();
		settings.putBoolean("isweatherserviceopened", false);
		// auto update, current city, backup cities, shown
		Object[][] cases = { { 0, "paris", 0, true }, { 0, "rome", 0, false }, { 1, "rome", 1, false },
				{ 1, "rome", 0, true } };
		// Paris shows when auto update is off and it is the current city, or when auto update is
		// on with no backup cities. It does not show with another city and auto update off, or
		// with a backup city.
		for (Object[] c : cases) {
			prefs().putInt(UnitSettings.KEY_AUTO_UPDATE, (Integer) c[0])
					.putString(UnitSettings.KEY_CURRENT_CITY, (String) c[1])
					.putInt(UnitSettings.KEY_BACKUP_CITY_COUNT, (Integer) c[2]).commit();
			RootView root = host.show(settings);
			List<String> texts = texts(root);
			assertEquals(Arrays.toString(c), c[3], texts.containsAll(Arrays.asList("Paris", "41-59°F", "THU", "50-68°F")));
			root.onDestroy();
		}
		// Even with isweatherserviceopened false, a WeatherService ends up in host.services.
		assertTrue(host.services.stream().anyMatch(s -> s.get() instanceof WeatherService));
	}

	@Test
	public void serviceFetchesSavesAndBroadcastsTheCurrentCity() throws Exception {
		// Stopped in finally, so the server does not outlive the test.
		WeatherServerStub server = new WeatherServerStub(folder.getRoot());
		try {
			writeLondon(59);
			prefs().putString(UnitSettings.KEY_WEATHER_SERVER, server.url())
					.putString(UnitSettings.KEY_CURRENT_CITY, "london")
					.putInt(UnitSettings.KEY_TEMPERATURE_UNIT, 1).putInt(UnitSettings.KEY_AUTO_UPDATE, 0).commit();
			listen();
			Bundle settings = HostStub.settings();
			settings.putBoolean("isweatherserviceopened", false);
			RootView root = host.show(settings);
			// The fetch runs off the main thread, so await idles until the one broadcast comes.
			await(() -> broadcasts.size() == 1);
			assertTrue(texts(root).containsAll(Arrays.asList("London", "41-59°F", "Rainy", "THU", "50-68°F",
					"FRI", "23-32°F", "SAT", "59-77°F", "SUN")));
			// The fourth day view is Sunday, whose 10000 readings leave the temperature text
			// empty.
			WeatherDayView sunday = all(root, WeatherDayView.class).get(3);
			assertEquals("", ((android.widget.TextView) sunday.getChildAt(2)).getText().toString());
			assertEquals("London", new WeatherDBAdapter(context).queryCurrentWeather().getmCityName());

			writeLondon(95);
			// With auto update off, pausing must not fetch; the 200 ms wait below shows that no
			// third broadcast followed the forced one.
			root.onPause(); // not forced: auto update is off
			// Passing true forces a fetch, which picks up the rewritten high of 95.
			root.reflushWeatherInfo(true);
			await(() -> broadcasts.size() > 1);
			assertTrue(texts(root).contains("41-95°F"));
			Thread.sleep(200);
			host.idle();
			assertEquals(2, broadcasts.size());

			// With auto update on, pausing alone fetches again.
			prefs().putInt(UnitSettings.KEY_AUTO_UPDATE, 1).commit();
			root.onPause();
			await(() -> broadcasts.size() > 2);
			assertEquals(3, broadcasts.size());
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedFetchReportsWhyAndKeepsThePage() throws Exception {
		WeatherServerStub server = new WeatherServerStub(folder.getRoot());
		try {
			prefs().putString(UnitSettings.KEY_WEATHER_SERVER, server.url())
					.putString(UnitSettings.KEY_CURRENT_CITY, "atlantis").commit();
			listen();
			Bundle settings = HostStub.settings();
			settings.putBoolean("isweatherserviceopened", false);
			RootView root = host.show(settings);
			// Gives the page a reading, so the test can see that a failed fetch leaves it in
			// place.
			root.onMonitor(hostWeather("Oslo", 2, 50f, 68f));
			await(() -> broadcasts.size() == 1);
			// A failed fetch still broadcasts, with issucced false and the reason in msg.
			assertFalse(broadcasts.get(0).getBoolean("issucced"));
			assertEquals("No weather for city atlantis (HTTP 404)", broadcasts.get(0).getString("msg"));

			// Without a server key, the forced fetch reports the missing server.
			prefs().remove(UnitSettings.KEY_WEATHER_SERVER).commit();
			root.reflushWeatherInfo(true);
			await(() -> broadcasts.size() == 2);
			assertEquals("No weather server is set", broadcasts.get(1).getString("msg"));
			assertTrue(texts(root).contains("Oslo"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void parseTimeReadsItsFormatAndFlagsOtherText() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// A fixed zone makes the expected value the same on any machine.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
			// 2026-12-16 10:00 UTC, less the device's two-hour offset
			assertEquals(1797415200000L - 7200000L, WeatherReport.parseTime("2026/12/16 10:00 +0000"));
			// Text in any other layout gives -10000 rather than throwing.
			assertEquals(-10000L, WeatherReport.parseTime("16.12.2026 10:00"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void forecastBytesReadBackAndBrokenBytesGiveNoDays() {
		WeatherDataBean bean = new WeatherDataBean();
		bean.getWeaterThemePreList().addAll(Arrays.asList(day("Wed", 3, 41f, 59f), day("Thu", 8, -4f, 10000f)));
		byte[] bytes = bean.getWeatherPreByteArray();
		WeatherDataBean read = new WeatherDataBean();
		read.setWeatherPreByByteArray(bytes);
		assertEquals(2, read.getWeaterThemePreList().size());
		WeatherDataBean thu = read.getWeaterThemePreList().get(1);
		assertEquals("Thu 8 -4.0 10000.0", thu.getWeekDate() + " " + thu.getmWeatherType() + " "
				+ thu.getmWeatherLowT() + " " + thu.getmWeatherHighT());
		read.setWeatherPreByByteArray(Arrays.copyOf(bytes, bytes.length - 3));
		assertTrue(read.getWeaterThemePreList().isEmpty());
		assertEquals(null, new WeatherDataBean().getWeatherPreByteArray());
	}
}
