/*
 * Draws a page indicator dot: a filled circle centered in the view, with a radius of half the
 * width, opaque white when selected and half-transparent white otherwise.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

final class PageDot extends View
{

	private boolean selected;
	private Paint paint = new Paint();
	private int width;
	private int height;

	PageDot(Context context)
	{
		super(context);
	}

	@Override
	protected final void onDraw(Canvas canvas)
	{
		width = getWidth();
		height = getHeight();
		canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
		if (selected)
		{
			paint.setColor(Color.WHITE);
		} else
		{
			paint.setColor(0x7FFFFFFF);
		}
		canvas.drawCircle(width / 2, height / 2, width / 2, paint);
		canvas.restore();
	}

	@Override
	public final boolean isSelected()
	{
		return selected;
	}

	@Override
	public final void setSelected(boolean selected)
	{
		this.selected = selected;
		// Invalidating makes the new color appear on the next draw.
		invalidate();
	}
}
