/*
 * Lifecycle callbacks for a preview view: reset, hide, destroy and show.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

public interface PreviewLifecycle
{

    public abstract void onReset();

    public abstract void onHide();

    public abstract void onDestroy();

    public abstract void onShow();
}
