package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * One line that scrolls when the text is longer than the view. The marquee only runs while the
 * view is selected.
 */
public final class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	public void onShow() {
		setSelected(true);
	}

	public void onReset() {
		setSelected(false);
	}
}
