/*
 * Shows one theme icon with a check overlay that is visible only while the stored theme index
 * equals this option's index. A click stores the index in ScreenConstants and through
 * ThemeSetProvider, then shows the check. As a registered ThemeChangeListener, onBGChange re-reads
 * the stored index and hides the check when another option has been chosen.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeChangeListener;
import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeSetProvider;

final class ThemeOptionView extends FrameLayout implements View.OnClickListener, ThemeChangeListener {
	private ImageView iconView;

	private ImageView checkView;

	private boolean selected = false;

	private int index = 0;
	final IconBar owner;

	public ThemeOptionView(IconBar owner, Context context, int index) {
		super(context);
		this.owner = owner;
		ThemeSetProvider.registerListener(this);
		this.index = index;
		int screen = ThemeSetProvider.getThemeIndex(context);
		selected = screen == index;
		iconView = new ImageView(context);
		iconView.setBackgroundResource(IconBar.iconResIds[this.index]);
		int iconSize = ScaleUtils.scaleHeight(106);
		FrameLayout.LayoutParams params = new LayoutParams(iconSize, iconSize, Gravity.CENTER);
		addView(iconView, params);
		setOnClickListener(this);
		// Added after the icon, so the check draws on top of it at the same centred size.
		checkView = new ImageView(context);
		checkView.setBackgroundResource(R.drawable.bg_chose_icon);
		int size = ScaleUtils.scaleHeight(106);
		params = new LayoutParams(size, size, Gravity.CENTER);
		addView(checkView, params);
		if (!selected) {
			checkView.setVisibility(GONE);
		}
	}

	@Override
	public void onClick(View view) {
		ScreenConstants.themeIndex = index;
		ThemeSetProvider.setThemeIndex(getContext(), index);
		checkView.setVisibility(VISIBLE);
	}

	@Override
	public void onBGChange() {
		// Only ever hides the check; the check is shown only on construction or on a click.
		int screen = ThemeSetProvider.getThemeIndex(getContext());
		selected = screen == index;
		if (!selected) {
			checkView.setVisibility(GONE);
		}
	}
}
