/*
 * Shows one forecast day as a vertical column: a three-letter day name, a small weather icon and a
 * low-high temperature range. A weight of 1 lets the columns placed side by side in WeatherView's
 * row share the width equally. bindData fills all three parts from a WeatherDataBean and is the
 * only place they change after construction.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.UnitSettings;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherDataBean;

final class WeatherDayView extends LinearLayout {
	private TextView dayText;
	private View iconView;
	private TextView tempText;
	final WeatherView owner;

	public WeatherDayView(WeatherView owner, Context context) {
		super(context);
		this.owner = owner;
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1));
		dayText = new TextView(context);
		dayText.setTextColor(Color.WHITE);
		dayText.setTypeface(LockScreenView.numberFont);
		dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(32));
		dayText.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(dayText, layout);
		iconView = new View(context);
		// Both sides use the height ratio, so the icon stays square.
		int iconWidth = ScaleUtils.scaleHeight(60);
		int iconHeight = ScaleUtils.scaleHeight(60);
		layout = new LayoutParams(iconWidth, iconHeight);
		layout.topMargin = ScaleUtils.scaleHeight(10);
		layout.bottomMargin = layout.topMargin;
		addView(iconView, layout);
		tempText = new TextView(context);
		tempText.setTextColor(Color.WHITE);
		tempText.setTypeface(LockScreenView.numberFont);
		tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleWidth(20));
		addView(tempText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
	}

	public final void bindData(WeatherDataBean weatherDataBean) {
		// Types 2 to 8 each pick an icon; any other type leaves the previous icon in place.
		switch (weatherDataBean.getmWeatherType()) {
		case 2:
			iconView.setBackgroundResource(R.drawable.small_sunny);
			break;
		case 3:
			iconView.setBackgroundResource(R.drawable.small_cloudy);
			break;
		case 4:
			iconView.setBackgroundResource(R.drawable.small_overcast);
			break;
		case 7:
			iconView.setBackgroundResource(R.drawable.small_rainny);
			break;
		case 5:
			iconView.setBackgroundResource(R.drawable.small_snowy);
			break;
		case 6:
			iconView.setBackgroundResource(R.drawable.small_foggy);
			break;
		case 8:
			iconView.setBackgroundResource(R.drawable.small_thunderstom);
			break;
		}
		String unit = "°F";
		float weatherCurrT;
		float weatherHighT;
		float weatherLowT;
		weatherCurrT = weatherDataBean.getmWeatherCurrT();// 当前气温
		weatherHighT = weatherDataBean.getmWeatherHighT();// 最高气温
		weatherLowT = weatherDataBean.getmWeatherLowT();// 最低气温
		// Bean values are shown as given with °F unless Celsius is chosen, in which case all three
		// go through toCelsius.
		if (UnitSettings.isCelsius(getContext())) {
			weatherCurrT = TemperatureConverter.toCelsius(weatherCurrT);// 当前气温
			weatherHighT = TemperatureConverter.toCelsius(weatherHighT);// 最高气温
			weatherLowT = TemperatureConverter.toCelsius(weatherLowT);// 最低气温
			unit = "°C";
		}
		// The 10000 bound is tested on the raw bean values, before any conversion; either bound at
		// or above it blanks the text.
		if (weatherDataBean.getmWeatherLowT() >= 10000f
				|| weatherDataBean.getmWeatherHighT() >= 10000f) {
			tempText.setText("");
		} else {
			// Adding 0.5 before truncating rounds the values: low 12.4 and high 20.6 give
			// "12-21°F".
			tempText.setText((int) (weatherLowT + 0.5f) + "-" + (int) (weatherHighT + 0.5f) + unit);
		}
		String weatherDate = weatherDataBean.getWeekDate();
		String date = null;
		// The first matching substring wins, and text that matches none falls back to Sunday. The
		// name is then cut to three letters and upper-cased, so "Tue 5" gives TUE.
		if (weatherDate.toLowerCase().contains("mon")) {
			date = "Monday";
		} else if (weatherDate.toLowerCase().contains("tue")) {
			date = "Tuesday";
		} else if (weatherDate.toLowerCase().contains("wed")) {
			date = "Wednesday";
		} else if (weatherDate.toLowerCase().contains("thu")) {
			date = "Thursday";
		} else if (weatherDate.toLowerCase().contains("fri")) {
			date = "Friday";
		} else if (weatherDate.toLowerCase().contains("sat")) {
			date = "Saturday";
		} else if (weatherDate.toLowerCase().contains("mon")) {
			date = "Monday";
		} else if (weatherDate.toLowerCase().contains("sun")) {
			date = "Sunday";
		} else {
			date = "Sunday";
		}
		date = date.substring(0, 3);
		dayText.setText(date.toUpperCase());
	}
}
