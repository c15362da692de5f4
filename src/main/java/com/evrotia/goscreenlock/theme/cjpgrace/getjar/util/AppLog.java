package com.evrotia.goscreenlock.theme.cjpgrace.getjar.util;

import android.util.Log;

public final class AppLog
{
	private static final String TAG = "GraceTheme";

	/**
	 * A null tag logs under the theme's own tag.
	 */
	public static void log(String tag, String msg)
	{
		Log.d(tag == null ? TAG : tag, msg);
	}
}
