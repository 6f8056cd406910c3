package org.belnevio.ordermeal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;

import org.belnevio.ordermeal.activity.CommonActivity;

/**
 * Camera, gallery and crop intents, their files, and facts about the installed app.
 * Results come back to the activity with request code 1 (camera) or 2 (gallery, crop).
 */
public class AndroidUtils {
	/**
	 * Crops come back 200 x 200 px.
	 */
	private static final int SIZE = 200;

	/** The camera's thumbnail comes back in the "data" extra. */
	public static void takePhoto(Activity activity) {
		// Without EXTRA_OUTPUT the camera returns only a small thumbnail.
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}

	/** The camera writes the picture to uri. */
	public static void takePhoto(Activity activity, Uri uri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Read the picture from uri, not from the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent, 1);
	}

	/** A picked picture, cropped square; the crop comes back in the "data" extra. */
	public static void pickPhotoWithCrop(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		putCropExtras(intent);
		activity.startActivityForResult(intent, 2);
	}

	/** A picked picture, its uri in the result's data. */
	public static void pickPhotoNoCrop(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
	}

	/** Crops the picture at uri square; the crop comes back in the "data" extra. */
	public static void cropPhoto(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		putCropExtras(intent);
		activity.startActivityForResult(intent, 2);
	}

	private static void putCropExtras(Intent intent) {
		// Square crop at SIZE. return-data puts the bitmap in the result, which keeps it small
		// enough for an intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", SIZE);
		intent.putExtra("outputY", SIZE);
		intent.putExtra("return-data", true);
	}

	/**
	 * The picture file (type 1, the only type asked for) on external storage, one fixed file
	 * reused for each new picture.
	 */
	public static File getOutputMediaFile(int type) {
		return getOutputMediaFile(type, false);
	}

	/** With timeStamped, a new file named after the current time. */
	public static File getOutputMediaFile(int type, boolean timeStamped) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "photo");
		// Creates the folder each call; an existing one is left as it is.
		dir.mkdirs();
		// Untimed calls always give IMG_temp.jpg and overwrite the last picture; timed ones give
		// IMG_ followed by the millis.
		return new File(dir, "IMG_" + (timeStamped ? System.currentTimeMillis() : "temp") + ".jpg");
	}

	public static String getAppVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// "0" when the package info cannot be found.
			return "0";
		}
	}

	/** The screen size in pixels, "width*height". */
	public static String getScreenType(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Follows the current orientation: portrait gives "1080*1920", landscape "1920*1080".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/** The business chosen in the app. */
	public static String getBusinessId(Context context) {
		return CommonActivity.businessIdString;
	}
}
