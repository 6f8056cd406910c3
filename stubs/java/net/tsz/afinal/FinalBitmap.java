// Stand-in for afinal's FinalBitmap (library not available): the calls CommonAdapter and MyAdapter
// make, handed on to universal-image-loader.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FinalBitmap {

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	/** Nothing is displayed through this class here, so the placeholder is not kept. */
	public FinalBitmap configLoadingImage(Bitmap bitmap) {
		return this;
	}

	/** Nothing is displayed through this class here, so the placeholder is not kept. */
	public FinalBitmap configLoadfailImage(Bitmap bitmap) {
		return this;
	}

	public void clearMemoryCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}
}
