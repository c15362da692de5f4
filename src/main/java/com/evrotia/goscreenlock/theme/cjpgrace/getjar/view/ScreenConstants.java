/*
 * Global, mutable settings and screen metrics shared through static fields. updateScreenMetrics
 * reads the display size and sets screenWidth and screenHeight, subtracting the status bar unless
 * useFullHeight is set. It then derives the width and height scales against a 720x1280 design.
 * Other views read these fields directly: TimeView uses timeFormat, dateFormat and batteryLevel,
 * and NotesListView uses vibrationEnabled and titleColor.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;

public final class ScreenConstants
{
    public static int screenWidth = 720;
    public static int screenHeight = 1280;
    /**
     * Cache for getStatusBarHeight; 0 means it is not known yet.
     */
    public static int statusBarHeight = 0;

    public static boolean displayDate = true;
    public static String dateFormat = "yyyy-MM-dd";
    public static boolean lockSound = false;

    public static boolean unlockSound = true;

    public static boolean vibrationEnabled = true;
    /**
     * TimeView shows 24-hour time when this is 1, and 12-hour time for any other value.
     */
    public static int timeFormat = 1;

    public static int missedCalls = 0;

    public static int unreadSms = 0;

    public static int batteryState = 0;
    public static boolean isShowing = false;

    /**
     * Shown by TimeView as a percentage, for example 50 as "50%".
     */
    public static int batteryLevel = 50;

    public static int themeIndex = 0;
    public static int defaultTextColor = -15329770;
    public static int[] colorPalette = { -1688031,
            -100600, -543437, -1041068,
            -1030782, -546181, -13482800,
            -15498497, -12729098 };
    public static int[] accentColors = { -135211,
            -136219, -2559491 };

    /**
     * Screen size divided by the 720x1280 design size; set by updateScreenMetrics.
     */
    public static float widthScale = 1.0F;
    public static float heightScale = 1.0F;

    public static int titleColor = -2326;

    /**
     * When true, updateScreenMetrics keeps the full display height instead of subtracting the
     * status bar.
     */
    public static boolean useFullHeight = false;

    public static boolean translucentSysBar = false;

    // Reads the system status bar height through the internal dimen resource, cached after the first success.
    private static int getStatusBarHeight(Context context)
    {
        int height;
        // Only a positive value counts as cached; a failed lookup leaves 0, so the next call tries
        // again.
        if (statusBarHeight > 0) {
            height = statusBarHeight;
        } else {
            try {
                // Instantiates the internal dimen class, reads its status_bar_height field as a
                // resource id, and resolves that id to pixels; any exception is printed and the
                // height stays 0.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            height = statusBarHeight;
        }
        return height;
    }

    public static void updateScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DeviceUtils.displayWidth = metrics.widthPixels;
        DeviceUtils.displayHeight = metrics.heightPixels;
        // DeviceUtils' display size is updated as well, so both classes hold the same raw metrics.
        screenWidth = DeviceUtils.displayWidth;

        if (useFullHeight) {
            screenHeight = DeviceUtils.displayHeight;
        } else {
            screenHeight = DeviceUtils.displayHeight - getStatusBarHeight(context);
        }

        // For example, a 1080x1920 display with a 75-pixel status bar gives screenHeight 1845,
        // widthScale 1.5 and heightScale 1845 / 1280 ≈ 1.441.
        widthScale = screenWidth / 720.0F;
        heightScale = screenHeight / 1280.0F;
        AppLog.log("ddd", "sYRate =" + heightScale + "Constant.sRealHeight =" + screenHeight);
    }
}
