package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

/**
 * Fired when the displayed date needs reformatting, as TimeView does.
 */
public interface DateChangeListener
{

    public abstract void onDateChanged();
}
