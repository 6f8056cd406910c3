package org.belnevio.ordermeal.userface;

/**
 * Progress of a file upload.
 */
public interface UploadListener {
	public void onstarted();

	public void onFinished(String[] result);

	public void onException();
}
