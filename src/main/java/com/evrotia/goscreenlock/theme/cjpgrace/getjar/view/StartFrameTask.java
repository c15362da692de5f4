package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

/**
 * Runnable posted by ThemePreviewView.onShow that starts the owner's frame animation if it exists.
 */
final class StartFrameTask
    implements Runnable
{

    StartFrameTask(ThemePreviewView view)
    {
        owner = view;
    }

    @Override
    public final void run()
    {
        if(owner.frameAnimation != null)
            owner.frameAnimation.start();
    }

    final ThemePreviewView owner;
}
