package com.evrotia.goscreenlock.theme.cjpgrace.getjar;

import android.content.Context;
import android.content.Intent;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.SharedResources;

/**
 * Keeps the wallpaper choice (0..3) in the theme's SharedPreferences and tells the registered
 * listeners when it changes.
 */
public final class ThemeSetProvider
{
	private static final String PREFS = "theme_setting";
	private static final String KEY_THEME_INDEX = "theme_index";

	public static int getThemeIndex(Context context)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_THEME_INDEX, 0);
	}

	public static void setThemeIndex(Context context, int index)
	{
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt(KEY_THEME_INDEX, index).commit();
		for (ThemeChangeListener l : SharedResources.getInstance().listeners)
		{
			l.onBGChange();
		}
	}

	public static void registerListener(ThemeChangeListener listener)
	{
		SharedResources.getInstance().listeners.add(listener);
	}

	/**
	 * Asks the host to use the theme in the given package.
	 */
	public static void applyTheme(Context context, String packageName)
	{
		DeviceUtils.startAction(context, "applytheme", new Intent().setPackage(packageName));
	}
}
