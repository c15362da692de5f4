/*
 * Converts sizes designed for a 720 by 1280 reference screen to the current screen, using the
 * dimensions held in ScreenConstants. It also decodes raw images rescaled by the same height
 * ratio. Each scale call stores its latest ratio in the public static fields.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.R;

import java.io.IOException;
import java.io.InputStream;

public final class ScaleUtils {
	public static float heightScale, widthScale;

	// Scales a value given for a 1280 px high layout to the screen height
	public static int scaleHeight(int defaultValue) {
		// E.g. on a 1920-high screen the ratio is 1.5, so 882 becomes 1323; Math.round gives the
		// nearest integer.
		heightScale = ScreenConstants.screenHeight / 1280.0F;
		return Math.round(defaultValue * heightScale);
	}

	// Scales a value given for a 720 px wide layout to the screen width
	public static int scaleWidth(int defaultValue) {
		widthScale = ScreenConstants.screenWidth / 720.0F;
		return Math.round(defaultValue * widthScale);
	}

	public static ScreenSize getBigImageSize(Context context) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		InputStream is = context.getResources().openRawResource(R.drawable.add_notes_big);
		BitmapFactory.decodeStream(is, null, opts);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Multiplies the image size by screenWidth/720: a 200 px wide image on a 480-wide screen
		// gives 133.33, which ScreenSize truncates to 133.
		float scale = 720f / ScreenConstants.screenWidth;
		return new ScreenSize(opts.outWidth / scale, opts.outHeight / scale);
	}

	public static Bitmap decodeScaledBitmap(Context context, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is, null, opts);
			// At the reference height the decoded bitmap, possibly null, is returned unscaled;
			// otherwise both axes are scaled by the height ratio alone.
			if (ScreenConstants.screenHeight == 1280) {
				return bitmap;
			}
			if (bitmap == null) {
				return null;
			}
			int srcWidth = bitmap.getWidth();
			int srcHeight = bitmap.getHeight();
			float scale = ScreenConstants.screenHeight / 1280.0F;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
			// createBitmap can hand back the source itself, and in that case the source must stay
			// alive.
			if (newBitmap != bitmap) {
				bitmap.recycle();
			}
			bitmap = newBitmap;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
