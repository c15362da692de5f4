package com.evrotia.goscreenlock.theme.cjpgrace.getjar;

/**
 * Told when the stored wallpaper choice changes.
 */
public interface ThemeChangeListener
{

	public abstract void onBGChange();
}
