/*
 * Draws an arrow with a band of light sweeping across it, cut to shape by a mask, as a looping
 * animation that redraws itself every frame. The constructor decodes three drawables and scales
 * each to the view's size, so all three line up pixel for pixel. onDraw times the sweep from
 * lastFrameTime and calls invalidate to ask for the next frame. onShow restarts the loop and
 * onHide recycles the bitmaps.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;

public final class ArrowView extends ImageView implements PreviewLifecycle {
	Bitmap arrowBitmap;
	Bitmap lightBitmap;
	Bitmap maskBitmap;
	Paint paint = new Paint();
	/**
	 * DST_OUT keeps the destination only where the drawn source is transparent, so drawing the
	 * mask with it erases the arrow and light wherever the mask is opaque.
	 */
	PorterDuffXfermode xfermode;
	/**
	 * Start of the current sweep in milliseconds. At 0, the first frame takes the else branch and
	 * starts the first sweep from that moment.
	 */
	private long lastFrameTime = 0;

	public ArrowView(Context context) {
		super(context);

		int width = ScaleUtils.scaleWidth(54);
		int height = ScaleUtils.scaleWidth(40);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		// The unscaled height 40 gives scaleHeight(1280 - 89) = scaleHeight(1191).
		params.topMargin = ScaleUtils.scaleHeight(1280 - (40 + 138) / 2);
		params.rightMargin = ScaleUtils.scaleWidth(133);
		this.setLayoutParams(params);

		this.arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_default);
		this.arrowBitmap = Bitmap.createScaledBitmap(this.arrowBitmap, width, height, true);

		this.lightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_light);
		this.lightBitmap = Bitmap.createScaledBitmap(this.lightBitmap, width, height, true);

		this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_mask);
		this.maskBitmap = Bitmap.createScaledBitmap(this.maskBitmap, width, height, true);

		this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// Unless the lock screen is showing, nothing is drawn, not even the arrow, and no further
		// frame is requested.
		if (!ScreenConstants.isShowing)
			return;
		// Sweep progress in units of 800 ms. For example, 400 ms after the sweep starts gives 0.5,
		// and a full sweep runs until 2.0, which is 1600 ms.
		float v = (System.currentTimeMillis() - this.lastFrameTime) / 800.0f;
		// The offscreen layer, sized to the arrow, gives DST_OUT its own pixels to erase, so the
		// mask cuts only what this view draws and not what lies beneath it.
		canvas.saveLayer(0.0F, 0.0F, this.arrowBitmap.getWidth(), this.arrowBitmap.getHeight(), null,
				Canvas.ALL_SAVE_FLAG);
		if (v < 2.0f) {
			canvas.save();
			canvas.drawBitmap(this.arrowBitmap, 0.0F, 0.0F, null);
			// Moves the light from one width to the left at v 0 to one width to the right at v 2.
			// For example, v 0.5 puts its left edge at minus half a width.
			canvas.translate(-this.arrowBitmap.getWidth() + this.arrowBitmap.getWidth() * v, 0.0F);
			canvas.drawBitmap(this.lightBitmap, 0.0F, 0.0F, this.paint);
			// Undoes the shift so the mask is drawn at the origin, aligned with the arrow.
			canvas.translate(this.arrowBitmap.getWidth() - this.arrowBitmap.getWidth() * v, 0.0F);
			this.paint.setXfermode(this.xfermode);
			canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.paint);
			this.paint.setXfermode(null);
			canvas.restore();
		} else {
			canvas.drawBitmap(this.arrowBitmap, 0.0F, 0.0F, null);
			// Between sweeps the light sits fully left of the arrow, outside the layer, so only
			// the plain arrow shows in this frame.
			canvas.drawBitmap(this.lightBitmap, -this.arrowBitmap.getWidth(), 0.0F, this.paint);
			this.paint.setXfermode(this.xfermode);
			canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.paint);
			this.paint.setXfermode(null);
			// Resetting the start time here begins the next sweep on the following frame.
			this.lastFrameTime = System.currentTimeMillis();
		}
		// Asking for another draw keeps the animation running for as long as onDraw passes the
		// isShowing check.
		invalidate();
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onHide() {
		ScaleUtils.recycleBitmap(arrowBitmap);
		ScaleUtils.recycleBitmap(maskBitmap);
		ScaleUtils.recycleBitmap(lightBitmap);
	}

	@Override
	public final void onShow() {
		// Triggers onDraw, which restarts the redraw loop that stops while the lock screen is not
		// showing.
		invalidate();
	}

	@Override
	public final void onReset() {
	}
}
