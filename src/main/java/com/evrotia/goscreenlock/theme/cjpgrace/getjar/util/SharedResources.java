package com.evrotia.goscreenlock.theme.cjpgrace.getjar.util;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the views share process-wide: the theme-change listeners. release() drops them, so views
 * of a destroyed lock screen are called no more.
 */
public final class SharedResources
{
	private static final SharedResources instance = new SharedResources();
	public final List<ThemeChangeListener> listeners = new ArrayList<ThemeChangeListener>();

	public static SharedResources getInstance()
	{
		return instance;
	}

	public void release()
	{
		listeners.clear();
	}
}
