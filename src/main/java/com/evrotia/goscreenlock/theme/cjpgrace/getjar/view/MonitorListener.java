/*
 * Listener that receives monitor events carried in a Bundle.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.os.Bundle;

public interface MonitorListener
{

    public abstract void onMonitor(Bundle bundle);
}
