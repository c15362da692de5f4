package com.evrotia.goscreenlock.theme.cjpgrace.getjar.util;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

/**
 * Display size, the short buzz, and the one channel through which the theme asks the host for
 * something.
 */
public final class DeviceUtils
{
	/** The broadcast the host listens for. */
	public static final String ACTION_HOST = "com.evrotia.goscreenlock.theme.cjpgrace.getjar.hostaction";
	public static final String EXTRA_COMMAND = "command";
	public static final String EXTRA_INTENT = "intent";

	/** Set by ScreenConstants.updateScreenMetrics. */
	public static int displayWidth;
	public static int displayHeight;

	public static void vibrate(Context context)
	{
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
		{
			vibrator.vibrate(50);
		}
	}

	/**
	 * Sends the host a command word (unlock, phone, sms, themepreview), or an Intent that the host
	 * starts once it has unlocked.
	 */
	public static void startAction(Context context, String command, Intent intent)
	{
		Intent request = new Intent(ACTION_HOST);
		request.putExtra(EXTRA_COMMAND, command);
		request.putExtra(EXTRA_INTENT, intent);
		context.sendBroadcast(request);
	}
}
