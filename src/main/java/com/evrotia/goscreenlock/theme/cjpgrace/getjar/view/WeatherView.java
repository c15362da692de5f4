/*
 * Draws the weather page and fills it from a bundle. The constructor stacks a type-dependent
 * background and a full-size overlay, then a large icon, the condition text at top right and a
 * scrolling city name at top left. Below these come the low-high range in the centre, a divider
 * line and a bottom row of four WeatherDayView columns. onMonitor updates the city, the range and
 * the type-based background, icon and text, then binds forecast entries to the day columns when
 * forecast bytes are present. onShow puts the saved city name back and restarts the city view;
 * onHide and onDestroy do nothing.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherDataBean;

import java.util.ArrayList;

public final class WeatherView extends FrameLayout implements PreviewLifecycle, MonitorCallback {
	private View background, icon;
	private MarqueeTextView cityText;
	private TextView rangeText;
	private String cityName = "";
	private TextView weatherText;
	private WeatherDayView[] dayViews = new WeatherDayView[4];
	/**
	 * Field initialisers run before the constructor body, so these reference sizes are scaled from
	 * whatever screen size ScreenConstants holds at construction.
	 */
	private int width = ScaleUtils.scaleWidth(612);
	private int height = ScaleUtils.scaleHeight(764);

	public WeatherView(Context context) {
		super(context);
		background = new View(context);
		int topMargin = ScaleUtils.scaleHeight(6);
		FrameLayout.LayoutParams params = new LayoutParams(width, height,
				Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		addView(background, params);
		// Set after addView but still applied, since the view keeps this same params object and
		// layout has not run yet.
		params.topMargin = topMargin;
		background.setBackgroundResource(R.drawable.wea_bg_sunny);
		View overlay = new View(getContext());
		overlay.setBackgroundResource(R.drawable.wea_bg);
		// The overlay covers the whole view and is drawn above background because it is added
		// later.
		addView(overlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		icon = new View(context);
		int iconSize = ScaleUtils.scaleHeight(220);
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(iconSize, iconSize,
				Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		layout.topMargin = ScaleUtils.scaleHeight(100);
		addView(icon, layout);
		weatherText = new TextView(context);
		weatherText.setTextColor(Color.WHITE);
		weatherText.setTypeface(LockScreenView.displayFont);
		weatherText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(36));
		layout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		layout.topMargin = ScaleUtils.scaleHeight(30);
		layout.rightMargin = layout.topMargin;
		addView(weatherText, layout);
		cityText = new MarqueeTextView(context);
		cityText.setTextColor(Color.WHITE);
		cityText.setTypeface(LockScreenView.displayFont);
		cityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(32));
		int cityTextWidth = ScaleUtils.scaleWidth(450);
		cityText.setMaxWidth(width - cityTextWidth * 2);
		layout = new LayoutParams(cityTextWidth, LayoutParams.WRAP_CONTENT, Gravity.LEFT
				| Gravity.TOP);
		layout.leftMargin = ScaleUtils.scaleHeight(30);
		layout.topMargin = layout.leftMargin;
		addView(cityText, layout);
		rangeText = new TextView(context);
		rangeText.setTextColor(Color.WHITE);
		rangeText.setTypeface(LockScreenView.displayFont);
		rangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtils.scaleHeight(48));
		layout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		layout.topMargin = ScaleUtils.scaleHeight(360);
		addView(rangeText, layout);
		addDayViews(context);
	}

	@Override
	public void onMonitor(Bundle bundle) {
		String unit = bundle.getString("unit");
		cityName = bundle.getString("cityname");
		cityText.setText(cityName);
		// Math.round rounds half up: low 12.5 and high 20.4 with unit °C give "13-20°C".
		String value = Math.round(bundle.getFloat("low")) + "-"
				+ Math.round(bundle.getFloat("high")) + unit;
		rangeText.setText(value);
		// Bundle.getInt returns 0 for a missing key, which matches no case, so the previous
		// background, icon and text stay.
		int type = bundle.getInt("type");
		switch (type) {
			case 2:
				background.setBackgroundResource(R.drawable.wea_bg_sunny);
				icon.setBackgroundResource(R.drawable.wea_sunny);
				weatherText.setText(R.string.weather_sunny);
				break;
			case 3:
				background.setBackgroundResource(R.drawable.wea_bg_cloudy);
				icon.setBackgroundResource(R.drawable.wea_cloudy);
				weatherText.setText(R.string.weather_cloudy);
				break;
			case 4:
				background.setBackgroundResource(R.drawable.wea_bg_overcast);
				icon.setBackgroundResource(R.drawable.wea_overcast);
				weatherText.setText(R.string.weather_overcast);
				break;
			case 7:
				background.setBackgroundResource(R.drawable.wea_bg_rainy);
				icon.setBackgroundResource(R.drawable.wea_rainy);
				weatherText.setText(R.string.weather_rainy);
				break;
			case 5:
				background.setBackgroundResource(R.drawable.wea_bg_snowy);
				icon.setBackgroundResource(R.drawable.wea_snowy);
				weatherText.setText(R.string.weather_snowy);
				break;
			case 6:
				background.setBackgroundResource(R.drawable.wea_bg_foggy);
				icon.setBackgroundResource(R.drawable.wea_foggy);
				weatherText.setText(R.string.weather_fog);
				break;
			case 8:
				icon.setBackgroundResource(R.drawable.wea_thunderstorm);
				background.setBackgroundResource(R.drawable.wea_bg_thunderstorm);
				weatherText.setText(R.string.weather_thunderstorm);
				break;
		}
		// Without this byte array the day columns keep whatever they last showed.
		final byte[] byteData = bundle.getByteArray("preivew");
		if (byteData != null) {
			WeatherDataBean weatherDataBean = new WeatherDataBean();
			// 如果有传天气预览数据过，才去解析
			weatherDataBean.setWeatherPreByByteArray(byteData);
			ArrayList<WeatherDataBean> weaterThemePreList = weatherDataBean
					.getWeaterThemePreList();
			// Entry 0 is skipped, and entries 1 to 4 go to columns 0 to 3. i is declared outside
			// the loop so the log below reports where it stopped. A list of 7 stops at i = 5; a
			// list of 3 fills columns 0 and 1 and leaves columns 2 and 3 unchanged.
			int i = 1;
			for (i = 1; i < weaterThemePreList.size(); i++) {
				if (i == (dayViews.length + 1)) {
					AppLog.log(null, "break: i =" + i);
					break;
				}
				WeatherDataBean wdb = weaterThemePreList.get(i);
				dayViews[i - 1].bindData(wdb);
			}
			AppLog.log(null, "i =" + i);
		}
	}
	@Override
	public void onShow() {
		AppLog.log(null, "Weather: onResume");
		if (cityText != null) {
			// The city text is set again from the saved name before the marquee view's own onShow
			// runs.
			cityText.setText(cityName);
			cityText.onShow();
		}
	}

	@Override
	public void onReset() {
		if (cityText != null) {
			cityText.onReset();
		}
	}

	@Override
	public void onHide() {

	}

	@Override
	public void onDestroy() {
	}

	private void addDayViews(Context context) {
		// Horizontal line
		View line = new View(context);
		line.setBackgroundColor(Color.WHITE);
		// A 1 px line, not scaled, 400 reference units wide and 90 units down, right-aligned 40
		// units from the edge.
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ScaleUtils.scaleWidth(400),
				1, Gravity.RIGHT | Gravity.TOP);
		layout.rightMargin = ScaleUtils.scaleWidth(40);
		layout.topMargin = ScaleUtils.scaleHeight(90);
		addView(line, layout);
		LinearLayout layoutContainer = new LinearLayout(context);
		layoutContainer.setOrientation(LinearLayout.HORIZONTAL);
		layoutContainer.setGravity(Gravity.CENTER);
		// Full page width and 190 units high, 110 units above the bottom; the four weighted
		// columns share it, about 153 px each on a 720-wide screen.
		layout = new FrameLayout.LayoutParams(width, ScaleUtils.scaleHeight(190),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		layout.bottomMargin = ScaleUtils.scaleHeight(110);
		addView(layoutContainer, layout);
		for (int i = 0; i < dayViews.length; ++i) {
			dayViews[i] = new WeatherDayView(this, context);
			layoutContainer.addView(dayViews[i]);
		}
	}
}
