/*
 * Callback asking an implementer to refresh what it shows.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

public interface RefreshListener
{

    public abstract void onRefresh();
}
