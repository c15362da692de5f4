/*
 * Runs the weather refresh. Each request comes from onStartCommand, or from a reflush broadcast
 * that is either forced or allowed by auto update. Every request is queued on a single worker
 * thread, so fetches never overlap. The worker reads the server address and city id from
 * UnitSettings, sends the GET, parses the JSON and saves the Fahrenheit reading through
 * WeatherDBAdapter. It then broadcasts ACTION_WEATHER with either a success bundle in the user's
 * unit or a failure bundle. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the current city's weather from the weather server, saves it and broadcasts it to the
 * lock screen. It fetches when started, and on each weatherreflush broadcast: always when forced,
 * otherwise only with auto update on.
 *
 * The server answers GET {server}/weather?city={id} with a JSON reading in Fahrenheit:
 * {"cityname", "week", "type", "curr", "high", "low", "days": [today, next days...]},
 * each day holding "week", "type", "curr", "high" and "low".
 */
public final class WeatherService extends Service {
	public static final String ACTION_REFLUSH = "com.evrotia.goscreenlock.theme.cjpgrace.getjar.weatherreflush";
	public static final String ACTION_WEATHER = "com.evrotia.goscreenlock.theme.cjpgrace.getjar.weatherdfilter";

	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final BroadcastReceiver reflushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra("weather_isforce_reflush", false)
					|| UnitSettings.getAutoUpdate(context) == 1) {
				refresh();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(reflushReceiver, new IntentFilter(ACTION_REFLUSH));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		refresh();
		// With START_NOT_STICKY, if the process is killed Android does not restart the service to
		// fetch again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(reflushReceiver);
		// shutdownNow discards refreshes still in the queue and interrupts the one that is
		// running.
		worker.shutdownNow();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void refresh() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				Intent result = new Intent(ACTION_WEATHER);
				// Success and failure are both broadcast; receivers tell them apart by the
				// issucced flag, as WeatherDataReceiver does.
				result.putExtras(fetch());
				sendBroadcast(result);
			}
		});
	}

	private Bundle fetch() {
		String server = UnitSettings.getWeatherServer(this);
		String cityId = UnitSettings.getCurrentCity(this).getCityId();
		// This check comes before any network use, so an unset or empty server gives a failure
		// bundle instead of an exception.
		if (server == null || server.length() == 0) {
			return failure("No weather server is set");
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(server + "/weather?city="
					+ URLEncoder.encode(cityId, "UTF-8")).openConnection();
			try {
				// Any status other than 200 ends the fetch here: nothing is saved and a failure
				// bundle carrying the HTTP code is returned.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return failure("No weather for city " + cityId + " (HTTP "
							+ conn.getResponseCode() + ")");
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// read returns −1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				JSONObject json = new JSONObject(body.toString("UTF-8"));
				// The top-level object is itself today's reading. readDay throws if type, high or
				// low is missing, and the catch below turns that into a failure bundle.
				WeatherDataBean bean = readDay(json);
				bean.setmCityId(cityId);
				bean.setmCityName(json.getString("cityname"));
				JSONArray days = json.optJSONArray("days");
				// A missing days array leaves the forecast list empty, and an empty list is saved
				// and broadcast as a null byte array.
				for (int i = 0; days != null && i < days.length(); i++) {
					bean.getWeaterThemePreList().add(readDay(days.getJSONObject(i)));
				}
				// The reading is saved in Fahrenheit before any conversion, so the stored reading
				// does not depend on the unit setting.
				new WeatherDBAdapter(this).saveWeather(bean);
				return toBundle(bean);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			AppLog.log(null, "weather fetch failed: " + e);
			return failure("Weather request failed: " + e.getMessage());
		}
	}

	private static WeatherDataBean readDay(JSONObject day) throws Exception {
		WeatherDataBean bean = new WeatherDataBean();
		bean.setWeekDate(day.optString("week", ""));
		bean.setmWeatherType(day.getInt("type"));
		// Unlike high and low, curr is optional; when it is missing it is stored as 10000 instead
		// of failing.
		bean.setmWeatherCurrT((float) day.optDouble("curr", 10000));
		bean.setmWeatherHighT((float) day.getDouble("high"));
		bean.setmWeatherLowT((float) day.getDouble("low"));
		return bean;
	}

	private Bundle toBundle(WeatherDataBean bean) {
		float curT = bean.getmWeatherCurrT();
		float highT = bean.getmWeatherHighT();
		float lowT = bean.getmWeatherLowT();
		String unit = "°F";
		// With Celsius chosen, a high of 68 °F is sent as (68 − 32) × 5 / 9 = 20 °C. The forecast
		// bytes under "preivew" stay in Fahrenheit.
		if (UnitSettings.isCelsius(this)) {
			curT = TemperatureConverter.toCelsius(curT);
			highT = TemperatureConverter.toCelsius(highT);
			lowT = TemperatureConverter.toCelsius(lowT);
			unit = "°C";
		}
		Bundle b = new Bundle();
		b.putBoolean("issucced", true);
		b.putString("msg", "");
		b.putString("cityname", bean.getmCityName());
		b.putInt("type", bean.getmWeatherType());
		b.putFloat("curr", curT);
		b.putFloat("high", highT);
		b.putFloat("low", lowT);
		b.putString("unit", unit);
		b.putByteArray("preivew", bean.getWeatherPreByteArray());
		return b;
	}

	private static Bundle failure(String msg) {
		Bundle b = new Bundle();
		b.putBoolean("issucced", false);
		b.putString("msg", msg);
		return b;
	}
}
