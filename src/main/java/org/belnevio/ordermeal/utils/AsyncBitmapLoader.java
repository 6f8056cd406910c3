package org.belnevio.ordermeal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads a picture from the network off the main thread, keeps a copy in the app's image folder
 * under the last part of its address, and hands it (or null on failure) to the callback on the
 * main thread.
 */
public class AsyncBitmapLoader {
	private static final String CACHE_DIR = "/data/data/com.j.horizon/image/";

	public void loadBitmap(final String imageUrl, final ImageCallBack imageCallBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					URLConnection conn = new URL(imageUrl).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) != -1) {
						bytes.write(buf, 0, n);
					}
					in.close();
					byte[] data = bytes.toByteArray();
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bitmap != null) {
						new File(CACHE_DIR).mkdirs();
						FileOutputStream out = new FileOutputStream(CACHE_DIR
								+ imageUrl.substring(imageUrl.lastIndexOf('/') + 1));
						out.write(data);
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallBack.imageLoad(result, imageUrl);
					}
				});
			}
		}.start();
	}

	public interface ImageCallBack {
		public void imageLoad(Bitmap bitmap, String imgUrl);
	}
}
