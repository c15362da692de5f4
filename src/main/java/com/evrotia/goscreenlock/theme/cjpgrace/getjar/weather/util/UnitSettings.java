package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model.CityForecast;

import java.util.Locale;

/**
 * The weather settings, kept in the SharedPreferences file "weather_setting".
 */
public final class UnitSettings {
	public static final String PREFS = "weather_setting";
	/** 0 by locale, 1 Fahrenheit, 2 Celsius. */
	public static final String KEY_TEMPERATURE_UNIT = "temperature_unit";
	/** 1 on, 0 off. */
	public static final String KEY_AUTO_UPDATE = "auto_update";
	public static final String KEY_BACKUP_CITY_COUNT = "backup_city_count";
	public static final String KEY_CURRENT_CITY = "current_city";
	/** Base address of the weather server, such as http://host:port; there is no default. */
	public static final String KEY_WEATHER_SERVER = "weather_server";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static int getTemperatureUnit(Context context) {
		return prefs(context).getInt(KEY_TEMPERATURE_UNIT, 0);
	}

	/**
	 * Unit 2, or unit 0 with a default language other than English, shows Celsius.
	 */
	public static boolean isCelsius(Context context) {
		int unit = getTemperatureUnit(context);
		return unit == 2 || unit == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en");
	}

	public static int getAutoUpdate(Context context) {
		return prefs(context).getInt(KEY_AUTO_UPDATE, 1);
	}

	public static int getBackupCityCount(Context context) {
		return prefs(context).getInt(KEY_BACKUP_CITY_COUNT, 0);
	}

	public static CityForecast getCurrentCity(Context context) {
		return new CityForecast(0, prefs(context).getString(KEY_CURRENT_CITY, ""), null);
	}

	public static String getWeatherServer(Context context) {
		return prefs(context).getString(KEY_WEATHER_SERVER, null);
	}
}
