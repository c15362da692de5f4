/*
 * Stores one weather reading in a single-row SQLite table, with its forecast list as a blob, and
 * reads it back. saveWeather deletes every row and inserts the new one in one transaction, so a
 * reader sees either the old reading or the new one. queryCurrentWeather takes the row with the
 * highest _id. Each call opens the database through the helper and closes the helper when it is
 * done, so no connection stays open between calls.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the latest weather reading in SQLite.
 */
public final class WeatherDBAdapter {
	private static final String TABLE = "weather";
	private final SQLiteOpenHelper helper;

	public WeatherDBAdapter(Context context) {
		// Schema version 1. onUpgrade is empty, so raising the version would keep the existing
		// table unchanged.
		helper = new SQLiteOpenHelper(context, "weather.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " city_id TEXT, city_name TEXT, type INTEGER, curr REAL, high REAL,"
						+ " low REAL, week TEXT, preview BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * The latest saved reading, or null when none was saved.
	 */
	public WeatherDataBean queryCurrentWeather() {
		// Ordering by _id descending with a limit of 1 returns the newest row if more than one
		// exists.
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "city_id",
				"city_name", "type", "curr", "high", "low", "week", "preview" }, null, null, null,
				null, "_id DESC", "1");
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			WeatherDataBean bean = new WeatherDataBean();
			bean.setmCityId(c.getString(0));
			bean.setmCityName(c.getString(1));
			bean.setmWeatherType(c.getInt(2));
			bean.setmWeatherCurrT(c.getFloat(3));
			bean.setmWeatherHighT(c.getFloat(4));
			bean.setmWeatherLowT(c.getFloat(5));
			bean.setWeekDate(c.getString(6));
			// saveWeather stores null when the forecast list is empty, and a null blob leaves the
			// bean's list empty.
			if (!c.isNull(7)) {
				bean.setWeatherPreByByteArray(c.getBlob(7));
			}
			return bean;
		} finally {
			c.close();
			helper.close();
		}
	}

	/**
	 * Replaces the saved reading with this one.
	 */
	public void saveWeather(WeatherDataBean bean) {
		ContentValues values = new ContentValues();
		values.put("city_id", bean.getmCityId());
		values.put("city_name", bean.getmCityName());
		values.put("type", bean.getmWeatherType());
		values.put("curr", bean.getmWeatherCurrT());
		values.put("high", bean.getmWeatherHighT());
		values.put("low", bean.getmWeatherLowT());
		values.put("week", bean.getWeekDate());
		values.put("preview", bean.getWeatherPreByteArray());
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Deleting before inserting keeps the table at one row. If anything fails before
			// setTransactionSuccessful, both the delete and the insert are rolled back.
			db.delete(TABLE, null, null);
			db.insert(TABLE, null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			helper.close();
		}
	}
}
