/*
 * Broadcasts a switch action with switch_state 0 and no switch_type, unlike a click, which sends
 * state 1 with a type. SwitcherView posts this task 200 ms after it starts SwitcherService.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Intent;
import android.os.Bundle;

final class SwitcherStartTask implements Runnable {
	final SwitcherView switcher;

	SwitcherStartTask(SwitcherView switcher) {
		this.switcher = switcher;
	}

	@Override
	public final void run() {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.cjpgrace.getjar.switch");
		Bundle bundle = new Bundle();
		bundle.putInt("switch_state", 0);
		intent.putExtras(bundle);
		switcher.getContext().sendBroadcast(intent);
	}
}
