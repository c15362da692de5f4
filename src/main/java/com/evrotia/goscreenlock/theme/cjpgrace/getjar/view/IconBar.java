/*
 * Builds a centered horizontal bar of ThemeOptionView icons inside an inner row that fills the
 * bar, with one icon for each iconResIds entry.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;

public final class IconBar extends LinearLayout
{

	private LinearLayout iconRow;

	/**
	 * The length of this array decides how many options are built.
	 */
	static final int[] iconResIds =
	{
	R.drawable.bg_icon1, R.drawable.bg_icon2, R.drawable.bg_icon3, R.drawable.bg_icon4 };

	public IconBar(Context context)
	{
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		buildIcons();
	}

	private void buildIcons()
	{
		iconRow = new LinearLayout(this.getContext());
		iconRow.setOrientation(HORIZONTAL);
		iconRow.setGravity(Gravity.CENTER);
		for (int i = 0; i < iconResIds.length; i++)
		{
			// Each option gets its index both as a constructor argument and as its view id, so the
			// ids run from 0 to iconResIds.length - 1, here 0 to 3.
			ThemeOptionView theme = new ThemeOptionView(this, this.getContext(), i);

			theme.setId(i);
			// Weight 1 splits the row width evenly among the icons.
			LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT, 1f);
			iconRow.addView(theme, blp);
		}

		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.addView(iconRow, mlp);
	}
}
