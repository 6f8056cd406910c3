package org.belnevio.ordermeal.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bean.RequestBeanUtils;
import com.j.horizon.R;

/**
 * Sharing, and the pictures shown while a picture loads or when it fails.
 */
public class AppUtil {

	/**
	 * Opens the share sheet with the text, and earns the share points; the new total goes to
	 * callback when one is given.
	 */
	public static void share(Context context, String text, RequestBeanUtils.Callback callback) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)));
		RequestBeanUtils.addScore(context, callback);
	}

	public static Bitmap getDefBitmap(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
	}

	public static Bitmap getDefBitmapBarner(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.img_banner);
	}
}
