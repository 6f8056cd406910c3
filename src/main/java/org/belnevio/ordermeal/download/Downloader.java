package org.belnevio.ordermeal.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on one thread, resuming where a pause left it. It posts to the handler
 * what=1 (obj the url, data ints "fileSize" and "compeleteSize") for each piece written, and
 * what=3 when the connection or the file fails.
 */
public class Downloader {
	private final String urlstr;
	private final String localfile;
	private final Handler mHandler;
	private int fileSize;
	private int completeSize;
	/**
	 * volatile, so the worker thread sees pause at its next read.
	 */
	private volatile boolean downloading;

	public Downloader(String urlstr, String localfile, int threadcount, Context context,
			Handler mHandler) {
		this.urlstr = urlstr;
		this.localfile = localfile;
		this.mHandler = mHandler;
	}

	public boolean isdownloading() {
		return downloading;
	}

	public LoadInfo getDownloaderInfors() {
		return new LoadInfo(fileSize, completeSize, urlstr);
	}

	public void download() {
		downloading = true;
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(urlstr).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// Asks for the rest from completeSize; at 0 that is the whole file.
					conn.setRequestProperty("Range", "bytes=" + completeSize + "-");
					if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
						// the whole file came back: start over
						completeSize = 0;
					}
					// 3000 bytes kept and 2000 sent gives a fileSize of 5000.
					fileSize = completeSize + conn.getContentLength();
					RandomAccessFile file = new RandomAccessFile(localfile, "rw");
					// "rw" keeps the bytes already written, and the seek appends after them.
					file.seek(completeSize);
					InputStream in = conn.getInputStream();
					byte[] buffer = new byte[4096];
					int length;
					// downloading is checked before each read, so pause stops after at most one
					// more 4096-byte piece.
					while (downloading && (length = in.read(buffer)) != -1) {
						file.write(buffer, 0, length);
						completeSize += length;
						// The url rides in obj, so one handler can follow several downloads.
						Message msg = mHandler.obtainMessage(1, urlstr);
						Bundle data = new Bundle();
						data.putInt("fileSize", fileSize);
						data.putInt("compeleteSize", completeSize);
						msg.setData(data);
						msg.sendToTarget();
					}
					in.close();
					file.close();
				} catch (IOException e) {
					mHandler.sendEmptyMessage(3);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Cleared after errors too, so isdownloading turns false however the thread ends.
				downloading = false;
			}
		}.start();
	}

	public void pause() {
		// completeSize is kept, so the next download resumes with a Range request.
		downloading = false;
	}

	/** Stops the download of url; the file and the progress stay. */
	public void delete(String url) {
		downloading = false;
	}

	/** Forgets the progress, so the next download starts from the beginning. */
	public void reset() {
		fileSize = 0;
		completeSize = 0;
	}
}
