/*
 * Lays out a horizontal, vertically centered bar holding a square icon and a smaller second image.
 * setIcons or setIcon assign their pictures later.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class TwoIconBar extends LinearLayout
{
	public boolean pressed = false;

	public TwoIconBar(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	private void init()
	{
		if (iconSize == 0)
		{
			// The scaled size of 100 sets both the bar's height and the icon's square.
			iconSize = ScaleUtils.scaleHeight(100);
		}
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		// These params apply to the bar itself with weight 1; a parent that adds the bar with its
		// own params replaces them.
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				iconSize, 1f));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
		params.gravity = Gravity.CENTER_VERTICAL;
		iconView = new ImageView(context);
		this.addView(iconView, params);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				ScaleUtils.scaleHeight(86), ScaleUtils.scaleHeight(40));
		params2.gravity = Gravity.CENTER_VERTICAL;
		// The margin puts the second image's right edge at a scaled 560: icon width plus margin
		// plus a width of 86. Unscaled, the margin is 560 - 86 - 100 = 374.
		params2.leftMargin = ScaleUtils.scaleWidth(560) - ScaleUtils.scaleHeight(86) - iconSize;
		secondIconView = new ImageView(context);
		this.addView(secondIconView, params2);
	}

	private Context context;
	private ImageView iconView;
	private ImageView secondIconView;
	private int iconSize;

	public final void setIcons(int resId, int resId2)
	{
		if (iconView != null)
		{
			iconView.setImageResource(resId);
		}
		if (secondIconView != null)
		{
			secondIconView.setImageResource(resId2);
		}
	}

	public final void setIcon(int resId)
	{
		if (iconView != null)
		{
			iconView.setImageResource(resId);
		}
	}
}
