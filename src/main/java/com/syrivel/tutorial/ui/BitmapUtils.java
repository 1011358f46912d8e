package com.syrivel.tutorial.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;

public class BitmapUtils {

	/**
	 * Decodes the asset, halving its size while it stays at least reqWidth x reqHeight (no
	 * sampling when a bound is not positive). Null when the asset is missing or not an image.
	 */
	public static Bitmap decodeSampledBitmapFromAsset(Context context, String path, int reqWidth, int reqHeight) {
		InputStream stream = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			stream = context.getAssets().open(path);
			BitmapFactory.decodeStream(stream, null, options);
			IOUtils.closeQuietly(stream);

			options.inSampleSize = 1;
			if (reqWidth > 0 && reqHeight > 0) {
				while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
						&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
					options.inSampleSize *= 2;
				}
			}
			options.inJustDecodeBounds = false;
			stream = context.getAssets().open(path);
			return BitmapFactory.decodeStream(stream, null, options);
		} catch (Exception e) {
			return null;
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}

	/**
	 * A 1x1 transparent bitmap, cached in place of an image that failed to load.
	 */
	public static Bitmap createEmptyBitmap() {
		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Fades from the view's current drawable (or transparent) to the given one.
	 */
	public static void loadDrawable(ImageView imageView, BitmapDrawable drawable, int durationMillis) {
		Drawable current = imageView.getDrawable();
		TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
				current != null ? current : new ColorDrawable(Color.TRANSPARENT), drawable});
		imageView.setImageDrawable(transition);
		transition.startTransition(durationMillis);
	}
}
