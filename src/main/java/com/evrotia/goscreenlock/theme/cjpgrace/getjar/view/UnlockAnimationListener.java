/*
 * Once the root view's unlock animation finishes, sends the host an unlock command with no intent.
 * The start and repeat callbacks do nothing.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;

/**
 * When the unlock slide ends, asks the host to unlock.
 */
final class UnlockAnimationListener implements Animation.AnimationListener {
	final RootView root;

	UnlockAnimationListener(RootView root) {
		this.root = root;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The root view only supplies the Context for the broadcast.
		DeviceUtils.startAction(root.getContext(), "unlock", null);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
