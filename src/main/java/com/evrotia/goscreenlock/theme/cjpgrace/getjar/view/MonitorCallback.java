/*
 * Callback that receives a monitor event as a Bundle.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.os.Bundle;

public interface MonitorCallback
{

    public abstract void onMonitor(Bundle bundle);
}
