package com.selrelio.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Pictures: network pictures through the app's one image loader, resource pictures scaled down.
 */
public class ImageUtils {
	/**
	 * One shared set of options keeps each picture in both the memory and the disk cache.
	 */
	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * Sets up the app's image loader; later calls do nothing.
	 */
	public static synchronized void init(Context context) {
		// synchronized with the isInited test, so concurrent first calls set the loader up once.
		// The application context keeps the loader from holding an activity.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static void loadLogo(String url, ImageView imageView) {
		loadLogo(url, imageView, OPTIONS);
	}

	public static void loadLogo(String url, ImageView imageView, DisplayImageOptions options) {
		// Every load sets the loader up first, so callers need not call init.
		init(imageView.getContext());
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	public static void loadPortrait(String url, ImageView imageView) {
		// Portraits use the logo path and its options.
		loadLogo(url, imageView);
	}

	/**
	 * Decodes a resource picture at the largest power-of-two reduction that still covers
	 * reqWidth x reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth,
			int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only pass returns no bitmap; it only fills outWidth and outHeight.
		BitmapFactory.decodeResource(res, resId, options);
		int inSampleSize = 1;
		// For 1000x800 and 200x200: 2 gives 500x400 and 4 gives 250x200, both covering it, while 8
		// gives 125 wide. The result is 4, a 250x200 bitmap.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
