package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

/**
 * Runnable posted by ThemePreviewView.onReset that stops the owner's frame animation if it exists.
 */
final class ResetAnimationTask
    implements Runnable
{

    ResetAnimationTask(ThemePreviewView view)
    {
        owner = view;
    }

    @Override
    public final void run()
    {
        if(owner.frameAnimation != null)
            owner.frameAnimation.stop();
    }

    final ThemePreviewView owner;
}
