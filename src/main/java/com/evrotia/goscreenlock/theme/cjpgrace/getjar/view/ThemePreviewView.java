/*
 * A small corner widget with two click states. In state 1, set by onShow, a three-frame looping
 * drawable plays along the bottom strip and a ring view flips endlessly. The first click hides
 * both, shows an icon spinning about its center, and moves to state 2; every later click calls
 * DeviceUtils.startAction with "themepreview". A monitor event of type "themepreview" sets
 * previewActive from its param and calls onShow, which either resets to state 1 or hides the whole
 * widget. Starting and stopping the frame drawable is posted as Runnables that reach the
 * package-private frameAnimation field.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;

public final class ThemePreviewView extends FrameLayout
    implements android.view.View.OnClickListener, PreviewLifecycle,
        MonitorListener
{

    public ThemePreviewView(Context context)
    {
        super(context);
        // The whole widget is the click target; its children set no listeners of their own.
        setOnClickListener(this);

        // Both sides use the height scale, so the widget keeps its 110:100 shape on any screen.
        int width = ScaleUtils.scaleHeight(110);
        int height = ScaleUtils.scaleHeight(100);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                Gravity.TOP | Gravity.RIGHT);
        params.topMargin = ScaleUtils.scaleHeight(150);
        params.rightMargin = ScaleUtils.scaleWidth(20);
        setLayoutParams(params);

        // The bottom strip gets no background until onShow sets the frame drawable on it.
        framesView = new View(context);
        this.addView(framesView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ScaleUtils.scaleHeight(38), Gravity.BOTTOM));

        ringView = new View(context);
        ringView.setBackgroundResource(R.drawable.mum_yezi);
        this.addView(ringView, new FrameLayout.LayoutParams(ScaleUtils.scaleHeight(60), ScaleUtils.scaleHeight(100),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        iconView = new View(context);
        iconView.setBackgroundResource(R.drawable.mum2);
        this.addView(iconView, new FrameLayout.LayoutParams(ScaleUtils.scaleHeight(78), ScaleUtils.scaleHeight(75),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The icon starts INVISIBLE, which keeps its layout slot, until the first click.
        iconView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onShow() {
        // previewActive starts false, so the widget stays GONE until a "themepreview" event with a
        // nonzero param arrives.
        if (previewActive) {
            this.setVisibility(View.VISIBLE);
            // Each show returns to state 1, so the next click plays the icon again instead of
            // calling startAction.
            clickState = 1;
            iconView.clearAnimation();
            iconView.setVisibility(View.INVISIBLE);
            // Built once and reused; three frames of 330 ms each give one loop about every 990 ms,
            // repeating because it is not one-shot.
            if (frameAnimation == null) {
                frameAnimation = new AnimationDrawable();
                frameAnimation.addFrame(this.getResources().getDrawable(R.drawable.mum_circle_1), 330);
                frameAnimation.addFrame(this.getResources().getDrawable(R.drawable.mum_circle_2), 330);
                frameAnimation.addFrame(this.getResources().getDrawable(R.drawable.mum_circle_3), 330);
                frameAnimation.setOneShot(false);
            }

            framesView.setBackgroundDrawable(frameAnimation);
            framesView.setVisibility(View.VISIBLE);
            // The start is posted to the UI thread's queue instead of being called inline, so it
            // runs after the drawable has been set as the strip's background above.
            this.post(new StartFrameTask(this));
            // Reused across shows; resetAxis puts it back to Y-axis rotation, and each show
            // reapplies a 1.5 s turn repeated forever.
            if (flipAnimation == null) {
                flipAnimation = new FlipAnimation();
            }

            flipAnimation.resetAxis();
            flipAnimation.setDuration(1500L);
            flipAnimation.setRepeatCount(Animation.INFINITE);
            flipAnimation.setRepeatMode(Animation.RESTART);
            flipAnimation.setInterpolator(new LinearInterpolator());
            // Clears any listener left from earlier use, so the loop runs with no callbacks.
            flipAnimation.setAnimationListener(null);
            ringView.startAnimation(flipAnimation);
        } else {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Only the first click after onShow changes the animation; the stop is posted like the
        // start, through the queue.
        if (clickState == 1)
        {
            this.post(new StopAnimationTask(this));
            if (framesView != null)
            {
                framesView.clearAnimation();
                framesView.setVisibility(View.INVISIBLE);
            }

            if (ringView != null)
            {
                ringView.clearAnimation();
                ringView.setVisibility(View.INVISIBLE);
            }

            iconView.setVisibility(View.VISIBLE);
            iconView.clearAnimation();
            // Set before the spin starts, so any further click goes to the startAction branch
            // until onShow resets it to 1.
            clickState = 2;
            // The icon spins about its center at one turn per 2 s, forever.
            RotateAnimation animation = new RotateAnimation(0.0F, 359.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(2000L);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            iconView.startAnimation(animation);
        } else
        {
            // The action string here matches the type that onMonitor reacts to.
            DeviceUtils.startAction(this.getContext(), "themepreview", null);
        }
    }

    @Override
    public final void onMonitor(Bundle bundle)
    {
        String type = bundle.getString("type");
        int param = bundle.getInt("param");
        AppLog.log(null, type + ";" + param);
        // Events of other types are only logged; they change neither visibility nor state.
        if (type.equals("themepreview"))
        {
            // Any nonzero param turns the preview on: 1 shows it in state 1, and 0 makes it GONE.
            if (param != 0) {
                previewActive = true;
            } else {
                previewActive = false;
            }

            this.onShow();
        }
    }

    @Override
    public final void onReset() {
        // Stops the frame drawable through the queue and clears view animations, but leaves
        // visibility and clickState as they are.
        this.post(new ResetAnimationTask(this));
        if (framesView != null) {
            framesView.clearAnimation();
        }

        if (ringView != null) {
            ringView.clearAnimation();
        }

        if (iconView != null) {
            iconView.clearAnimation();
        }
    }

    private boolean previewActive = false;
    /**
     * 1 means waiting for the first click; 2 means the icon is spinning and clicks go to
     * startAction.
     */
    private int clickState = 1;
    private View ringView;
    private View iconView;
    private View framesView;
    private FlipAnimation flipAnimation;
    /**
     * Package-private so the start, stop and reset Runnables can reach it; null until the first
     * onShow while active.
     */
    AnimationDrawable frameAnimation = null;

    /**
     * Does nothing; the animations are stopped only by onClick and onReset.
     */
    @Override
    public final void onHide() {
    }

    @Override
    public final void onDestroy() {
    }
}
