package org.belnevio.ordermeal.download;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The external storage that downloads are saved to.
 */
public class DownLoadUtil {

	/** Free bytes on external storage. */
	public static long getAvailableSize() {
		// StatFs.getAvailableBytes needs API level 18 or later.
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
	}

	/** The external storage folder, ending in "/". */
	public static String getFileUtils() {
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}

	public static void createDir(String path) {
		// Folders that already exist are left as they are.
		new File(path).mkdirs();
	}
}
