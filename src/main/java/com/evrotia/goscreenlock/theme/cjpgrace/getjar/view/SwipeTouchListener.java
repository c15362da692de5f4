/*
 * Handles the whole touch sequence on the call and SMS buttons. It keeps the drag state in fields
 * of the owning CallSmsView, so one listener can serve both buttons. Touch down records the start
 * and hides the other button. Move shifts the button's leftMargin and tracks the threshold. Up or
 * cancel restores the layout before launching an action or animating back.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.AppLog;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.util.DeviceUtils;

/**
 * Call drags only rightward and SMS only leftward. Past 240 scaled px the drag counts as a swipe
 * and asks the host for phone or sms on release. A shorter drag bounces back.
 */
final class SwipeTouchListener implements View.OnTouchListener {
	final CallSmsView owner;

	SwipeTouchListener(CallSmsView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the button itself moves during the drag,
			// which would shift any position measured relative to it.
			owner.touchStartX = event.getRawX();
			owner.dragDelta = 0;
			owner.swiped = false;
			owner.dragView = view;
			owner.dragParams = (FrameLayout.LayoutParams) view.getLayoutParams();
			owner.originalLeft = owner.dragParams.leftMargin;
			if (view == owner.smsButton) {
				owner.smsButton.setBackgroundResource(R.drawable.icon_sms_press);
				// INVISIBLE keeps the hidden button's space, so the layout does not shift.
				owner.callButton.setVisibility(View.INVISIBLE);
			} else if (view == owner.callButton) {
				owner.callButton.setBackgroundResource(R.drawable.icon_phone_press);
				owner.smsButton.setVisibility(View.INVISIBLE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		// A cancel is handled like a release, including the launch when swiped is set.
		case MotionEvent.ACTION_UP:
			if (view == owner.smsButton) {
				owner.smsButton.setBackgroundResource(R.drawable.icon_sms);
				owner.callButton.setVisibility(View.VISIBLE);
			} else if (view == owner.callButton) {
				owner.callButton.setBackgroundResource(R.drawable.icon_phone);
				owner.smsButton.setVisibility(View.VISIBLE);
			}
			// The button snaps back to its start margin at once. When the drag was short, the
			// animation below starts it at the dragged offset, so the snap is not seen.
			owner.dragParams.leftMargin = owner.originalLeft;
			AppLog.log(null, "mDisX = " + owner.dragDelta);

			view.setLayoutParams(owner.dragParams);
			if (owner.swiped) {
				if (view == owner.smsButton) {
					DeviceUtils.startAction(owner.getContext(), "sms", null);
				} else {
					DeviceUtils.startAction(owner.getContext(), "phone", null);
				}
			} else if (Math.abs(owner.dragDelta) > 0) {
				TranslateAnimation ta = new TranslateAnimation(
						owner.dragDelta, 0, 0, 0);
				// The duration in milliseconds grows with the drag distance. For example, a 120 px
				// drag with widthScale 0.5 lasts 240 ms.
				ta.setDuration((int) (Math.abs(owner.dragDelta) / ScreenConstants.widthScale));
				ta.setInterpolator(new BounceInterpolator());
				view.startAnimation(ta);
			}
			if (owner.host != null)
				owner.host.getPager().requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			// Truncated to whole pixels, so the margin moves in whole steps.
			owner.dragDelta = (int) (event.getRawX() - owner.touchStartX);
			if ((owner.dragView == owner.callButton) && (owner.dragDelta < 0)) {
				// A drag the wrong way pins the button at its start and leaves swiped as it was.
				owner.dragDelta = 0;
			} else if ((owner.dragView == owner.smsButton) && (owner.dragDelta > 0)) {
				owner.dragDelta = 0;
			} else {
				if (owner.host != null) {
					// Stops the pager from taking over the horizontal drag as a page swipe.
					owner.host.getPager().requestDisallowInterceptTouchEvent(true);
				}
				if (Math.abs(owner.dragDelta) > ScaleUtils.scaleWidth(240)) {
					// The buzz comes only when the threshold is first crossed. Dropping back
					// under it clears swiped, so re-crossing buzzes again.
					if (!owner.swiped) {
						if (ScreenConstants.vibrationEnabled) {
							DeviceUtils.vibrate(owner.getContext());
						}
					}
					owner.swiped = true;
				} else {
					owner.swiped = false;
				}
			}
			owner.dragParams.leftMargin = (int) (owner.originalLeft + owner.dragDelta);
			view.setLayoutParams(owner.dragParams);
			break;
		}
		// Consuming every event keeps the following move and up events coming to this listener.
		return true;
	}
}
