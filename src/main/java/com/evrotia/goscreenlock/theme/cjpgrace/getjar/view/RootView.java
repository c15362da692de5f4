/*
 * Acts as the lock screen's root frame: it shows a wallpaper picked by theme index, hosts one
 * LockScreenView, feeds it settings and weather, and turns a rightward drag into an unlock slide.
 * A host calls onStart, onResume, onPause, onStop and onDestroy. onStart stores the settings in
 * static ScreenConstants fields and builds the lock view that onResume uses, so onStart with a
 * non-null bundle must come first. Weather reaches updateWeather from the local database or the
 * settings bundle in onStart, and from onMonitor. onDestroy unregisters the receiver registered at
 * construction, stops the weather service and releases shared resources.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeChangeListener;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.SharedResources;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.UnitSettings;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherDBAdapter;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util.WeatherService;

public class RootView extends FrameLayout implements ThemeChangeListener
{

	private LockScreenView unlockView;

	private float lastX;
	private BroadcastReceiver weatherReceiver;
	/** 壁纸id集合 */
	private static final int[] backgroundIds =
	{ R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4 };

	public RootView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		registerWeatherReceiver();
	}

	public RootView(Context context)
	{
		super(context);
		registerWeatherReceiver();
	}

	/**
	 * Both constructors run this, so every instance holds one receiver registration on its
	 * Context, which only onDestroy removes.
	 */
	private void registerWeatherReceiver()
	{
		// 主题从配置app获取数据监听实例化
		weatherReceiver = new WeatherDataReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evrotia.goscreenlock.theme.cjpgrace.getjar.weatherdfilter");
		getContext().registerReceiver(weatherReceiver, filter);
		// 做相应的注册
		ThemeSetProvider.registerListener(this);
	}

	public void setBG()
	{
		int listindex = lockBg;
	}

	/**
	 * The "type" string picks which ScreenConstants field to update, or sends the bundle to the
	 * weather conversion. It must be present, because a null type throws here. Whatever its type,
	 * the whole bundle is then passed to the lock view's setSettings if a lock view exists.
	 */
	public void onMonitor(Bundle b)
	{
		String type = b.getString("type");
		if (type.equals("call"))
		{
			ScreenConstants.missedCalls = b.getInt("param");
		} else if (type.equals("sms"))
		{
			ScreenConstants.unreadSms = b.getInt("param");
		} else if (type.equals("weather"))
		{
			applyWeather(b);
		} else if (type.equals("batterystate"))
		{
			ScreenConstants.batteryState = b.getInt("param");
		} else if (type.equals("batterylevel"))
		{
			ScreenConstants.batteryLevel = b.getInt("param");
		}
		if (unlockView != null)
		{
			unlockView.setSettings(b);
		}
	}

	public void onStart(Bundle settingBundle)
	{
		AppLog.log(null, "RootView : onStart");
		// A null bundle leaves unlockView unset, and onResume needs it set.
		if (settingBundle != null)
		{
			ScreenConstants.displayDate = settingBundle.getBoolean("isdisplaydate");
			ScreenConstants.dateFormat = settingBundle.getString("dateformat");
			ScreenConstants.lockSound = settingBundle.getBoolean("islocksound");

			ScreenConstants.unlockSound = settingBundle.getBoolean("isunlocksound");
			ScreenConstants.vibrationEnabled = settingBundle.getBoolean("isquake");
			ScreenConstants.timeFormat = settingBundle.getInt("istime24");
			ScreenConstants.missedCalls = settingBundle.getInt("call");
			ScreenConstants.unreadSms = settingBundle.getInt("sms");
			lockBg = settingBundle.getInt("lockbg");

			ScreenConstants.useFullHeight = settingBundle.getBoolean("isfullscreen");
			ScreenConstants.translucentSysBar = settingBundle.getBoolean("translucentSysBar");
			ScreenConstants.batteryState = settingBundle.getInt("batterystate");
			ScreenConstants.batteryLevel = settingBundle.getInt("batterylevel");

			AppLog.log("ddd", "Constant.sIsfullscreen =" + ScreenConstants.useFullHeight
					+ "sIstranslucentSysBar = " + ScreenConstants.translucentSysBar);
			// Called after the fullscreen and translucent flags are stored, and before
			// screenWidth, screenHeight and statusBarHeight are read for the lock view's layout.
			ScreenConstants.updateScreenMetrics(getContext());

			boolean weatherServiceOpened = settingBundle.getBoolean("isweatherserviceopened");

			onBGChange();
			// 新建unlock
			unlockView = new LockScreenView(getContext());
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenConstants.screenWidth,
					ScreenConstants.screenHeight, Gravity.TOP | Gravity.LEFT);
			// The lock view is pushed down by the status bar's height only when the bar is
			// translucent and full height is off. Its size stays screenWidth by screenHeight,
			// anchored at the top left.
			if (ScreenConstants.translucentSysBar && !ScreenConstants.useFullHeight)
			{
				lp.topMargin = ScreenConstants.statusBarHeight;
			}
			addView(unlockView, lp);
			unlockView.onDestroy();
			// 获取天气信息
			if (!weatherServiceOpened)
			{
				WeatherDBAdapter mWeatherDBAdapter = new WeatherDBAdapter(getContext());
				WeatherDataBean curWeatherBean = mWeatherDBAdapter.queryCurrentWeather();
				if (curWeatherBean != null)
				{
					String cityName = curWeatherBean.getmCityName();
					int type = curWeatherBean.getmWeatherType();
					float curT = curWeatherBean.getmWeatherCurrT();
					float highT = curWeatherBean.getmWeatherHighT();
					float lowT = curWeatherBean.getmWeatherLowT();
					String tempUnit = "°F";
					// Stored readings are treated as Fahrenheit and converted only when the unit
					// rule picks Celsius.
					if (UnitSettings.isCelsius(getContext()))
					{
						tempUnit = "°C";
						curT = TemperatureConverter.toCelsius(curT);
						highT = TemperatureConverter.toCelsius(highT);
						lowT = TemperatureConverter.toCelsius(lowT);
					}
					AppLog.log(null, "curr =" + curT + "high = " + highT + " low = " + lowT
							+ "unit : " + tempUnit);
					Bundle weatherBundle = new Bundle();
					weatherBundle.putBoolean("issucced", true);
					weatherBundle.putString("msg", "");
					weatherBundle.putString("cityname", cityName);
					weatherBundle.putInt("type", type);
					weatherBundle.putFloat("curr", curT);
					weatherBundle.putFloat("high", highT);
					weatherBundle.putFloat("low", lowT);
					weatherBundle.putString("unit", tempUnit);
					byte[] byteArray = curWeatherBean.getWeatherPreByteArray();
					if (byteArray != null)
					{
						weatherBundle.putByteArray("preivew", byteArray);
					}
					// Any value other than 1 counts as manual update.
					boolean isAutoUpdate = UnitSettings.getAutoUpdate(getContext()) == 1;
					boolean hasBackUpCity = UnitSettings.getBackupCityCount(getContext()) > 0;
					if (!isAutoUpdate)
					{
						String curCityId = UnitSettings.getCurrentCity(getContext()).getCityId();

						// 如果非自动更新且城市相同
						if (curCityId.equalsIgnoreCase(curWeatherBean.getmCityId()))
							this.updateWeather(weatherBundle);

					} else
					{
						if (!hasBackUpCity)
						{
							// 如果自动更新且没备份城市
							// 显示城市天气
							updateWeather(weatherBundle);
						}
					}
				}

				// 启动天气service
				Intent weatherService = new Intent();
				weatherService.setClass(getContext(), WeatherService.class);
				getContext().startService(weatherService);
			} else
			// 天气信息来自配置app
			{
				// This path reads different keys (weathertype, currtemperature and so on) and
				// sends no success flag, message or preview.
				applyWeather(settingBundle);
			}
		}
	}

	public void onResume()
	{
		AppLog.log(null, "RootView : onResume");
		ScreenConstants.isShowing = true;
		// 开始更新数据
		unlockView.onShow();
		// Clearing the animation drops a fill-after slide left over from an earlier unlock. The
		// margin reset undoes any drag offset, so the frame reappears in place.
		this.clearAnimation();
		// Shared with onTouchEvent; whichever runs first creates it.
		if (layoutParams == null)
		{
			layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
					Gravity.TOP | Gravity.LEFT);

		}
		layoutParams.leftMargin = 0;
		this.setLayoutParams(layoutParams);
		this.setVisibility(View.VISIBLE);
		this.invalidate();
	}

	public void onPause()
	{
		AppLog.log(null, "RootView : onPause");
		ScreenConstants.isShowing = false;
		// Broadcasts a request for a non-forced weather refresh before resetting the lock view.
		reflushWeatherInfo(false);
		if (unlockView != null)
		{
			unlockView.onReset();
		}
	}

	public void onStop()
	{
		AppLog.log(null, "RootView : onStop");
		ScreenConstants.isShowing = false;

	}

	public void onDestroy()
	{
		AppLog.log(null, "RootView : onDestroy");
		ScreenConstants.isShowing = false;
		// Android throws if this receiver is not registered, so onDestroy must run once per
		// instance.
		getContext().unregisterReceiver(weatherReceiver);
		// 关闭天气service
		Intent weatherService = new Intent();
		weatherService.setClass(getContext(), WeatherService.class);
		getContext().stopService(weatherService);

		if (unlockView != null)
		{
			unlockView.onHide();
			unlockView = null;
		}
		removeAllViews();
		SharedResources.getInstance().release();
	}

	/**
	 * Bundle temperatures are treated as Fahrenheit, as on the database path, and are converted to
	 * Celsius only when UnitSettings says so.
	 */
	private void applyWeather(Bundle b)
	{
		String cityName = b.getString("cityname");
		int type = b.getInt("weathertype");
		float curT = b.getFloat("currtemperature");
		float highT = b.getFloat("hightemperature");
		float lowT = b.getFloat("lowtemperature");
		String tempUnit = "°F";

		if (UnitSettings.isCelsius(getContext()))
		{
			curT = TemperatureConverter.toCelsius(curT);
			highT = TemperatureConverter.toCelsius(highT);
			lowT = TemperatureConverter.toCelsius(lowT);
			tempUnit = "°C";
		}
		Bundle weatherBundle = new Bundle();
		weatherBundle.putString("cityname", cityName);
		weatherBundle.putInt("type", type);
		weatherBundle.putFloat("curr", curT);
		weatherBundle.putFloat("high", highT);
		weatherBundle.putFloat("low", lowT);
		weatherBundle.putString("unit", tempUnit);
		updateWeather(weatherBundle);

	}

	final void updateWeather(Bundle b)
	{
		AppLog.log(null, "mUnlockView.updateWeather: mUnlockView=" + unlockView);
		// Weather that arrives before onStart has created the lock view is dropped.
		if (unlockView != null)
		{
			unlockView.setWeatherData(b);
		}
	}

	public void reflushWeatherInfo(boolean isForceReflush)
	{
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.cjpgrace.getjar.weatherreflush");
		Bundle b = new Bundle();
		b.putBoolean("weather_isforce_reflush", isForceReflush);
		intent.putExtras(b);
		getContext().sendBroadcast(intent);
	}

	/**
	 * Its leftMargin is the live drag offset that moves the whole frame.
	 */
	private FrameLayout.LayoutParams layoutParams;

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		if (layoutParams == null)
		{
			layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
					Gravity.TOP | Gravity.LEFT);

		}
		// getAction keeps the pointer index bits, so secondary-pointer events match no case and
		// fall to default.
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				// Raw screen X is used because the frame itself moves, which would shift
				// view-relative coordinates.
				lastX = event.getRawX();
				swiped = false;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// The margin snaps back to 0 and a TranslateAnimation starting at the drag offset
				// takes over visually. Its duration is dragOffset / heightScale milliseconds; a
				// 300 px drag with heightScale 1.5 lasts 200 ms.
				layoutParams.leftMargin = 0;
				setLayoutParams(layoutParams);
				int screenWidth = ScreenConstants.screenWidth;
				if (swiped)
				{
					// Past the threshold, the frame slides on to the full screen width and
					// fill-after keeps it there. UnlockAnimationListener receives the animation's
					// callbacks.
					TranslateAnimation ta = new TranslateAnimation(dragOffset, screenWidth, 0, 0);
					ta.setFillAfter(true);
					ta.setDuration((int) Math.abs(dragOffset / ScreenConstants.heightScale));
					ta.setInterpolator(new DecelerateInterpolator(2.0f));
					ta.setAnimationListener(new UnlockAnimationListener(this));
					this.startAnimation(ta);
				} else
				{
					if (dragOffset > 0)
					{
						// Short of the threshold, the frame slides back from the release offset to
						// 0.
						TranslateAnimation ta = new TranslateAnimation(event.getRawX() - lastX, 0,
								0, 0);
						ta.setFillAfter(true);
						ta.setDuration((int) Math.abs(dragOffset / ScreenConstants.heightScale));
						ta.setInterpolator(new DecelerateInterpolator(2.0f));
						this.startAnimation(ta);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:

				// Leftward drags are clamped to 0, so the frame moves only to the right. The
				// unlock threshold is a third of the screen width, 240 px on a 720 px screen.
				// Vibration fires only on the move that first crosses the threshold, because
				// swiped stays true until the drag drops back below it.
				dragOffset = (int) (event.getRawX() - lastX);
				if (dragOffset < 0)
				{
					dragOffset = 0;
				} else if (dragOffset >= ScreenConstants.screenWidth / 3)
				{
					// 需要解锁
					if (!swiped)
					{
						if (ScreenConstants.vibrationEnabled)
						{
							DeviceUtils.vibrate(getContext());
						}
					}
					swiped = true;
				} else
				{
					swiped = false;
				}
				layoutParams.leftMargin = (int) dragOffset;
				setLayoutParams(layoutParams);
				break;

			default:
				;
		}
		// Returning true for every action keeps this view receiving the rest of each gesture after
		// ACTION_DOWN.
		return true;
	}

	private float dragOffset;

	private boolean swiped;

	int lockBg = 0;

	@Override
	public void onBGChange()
	{
		// This is the ThemeChangeListener method, and the listener is registered at construction.
		int listindex = ThemeSetProvider.getThemeIndex(getContext());
		this.setBackgroundResource(backgroundIds[listindex]);

	}

}
