package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One weather reading, temperatures in Fahrenheit. The forecast list holds today at entry 0 and
 * the next days after it.
 */
public final class WeatherDataBean {
	private String mCityName = "";
	private String mCityId = "";
	private int mWeatherType;
	private float mWeatherCurrT;
	private float mWeatherHighT;
	private float mWeatherLowT;
	private String weekDate = "";
	private ArrayList<WeatherDataBean> weaterThemePreList = new ArrayList<WeatherDataBean>();

	public String getmCityName() {
		return mCityName;
	}

	public void setmCityName(String cityName) {
		mCityName = cityName;
	}

	public String getmCityId() {
		return mCityId;
	}

	public void setmCityId(String cityId) {
		mCityId = cityId;
	}

	public int getmWeatherType() {
		return mWeatherType;
	}

	public void setmWeatherType(int type) {
		mWeatherType = type;
	}

	public float getmWeatherCurrT() {
		return mWeatherCurrT;
	}

	public void setmWeatherCurrT(float t) {
		mWeatherCurrT = t;
	}

	public float getmWeatherHighT() {
		return mWeatherHighT;
	}

	public void setmWeatherHighT(float t) {
		mWeatherHighT = t;
	}

	public float getmWeatherLowT() {
		return mWeatherLowT;
	}

	public void setmWeatherLowT(float t) {
		mWeatherLowT = t;
	}

	public String getWeekDate() {
		return weekDate;
	}

	public void setWeekDate(String weekDate) {
		this.weekDate = weekDate;
	}

	public ArrayList<WeatherDataBean> getWeaterThemePreList() {
		return weaterThemePreList;
	}

	/**
	 * The forecast list as bytes: a count, then per day its weekday, type, current, high and low.
	 * Null when the list is empty.
	 */
	public byte[] getWeatherPreByteArray() {
		if (weaterThemePreList.isEmpty()) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(weaterThemePreList.size());
			for (WeatherDataBean day : weaterThemePreList) {
				out.writeUTF(day.weekDate);
				out.writeInt(day.mWeatherType);
				out.writeFloat(day.mWeatherCurrT);
				out.writeFloat(day.mWeatherHighT);
				out.writeFloat(day.mWeatherLowT);
			}
		} catch (IOException e) {
			// Writing to memory does not fail.
		}
		return bytes.toByteArray();
	}

	/**
	 * Reads a list written by getWeatherPreByteArray. Bytes that do not hold a whole list leave
	 * the list empty.
	 */
	public void setWeatherPreByByteArray(byte[] data) {
		ArrayList<WeatherDataBean> list = new ArrayList<WeatherDataBean>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try {
			for (int n = in.readInt(); n > 0; n--) {
				WeatherDataBean day = new WeatherDataBean();
				day.weekDate = in.readUTF();
				day.mWeatherType = in.readInt();
				day.mWeatherCurrT = in.readFloat();
				day.mWeatherHighT = in.readFloat();
				day.mWeatherLowT = in.readFloat();
				list.add(day);
			}
		} catch (IOException e) {
			list.clear();
		}
		weaterThemePreList = list;
	}
}
