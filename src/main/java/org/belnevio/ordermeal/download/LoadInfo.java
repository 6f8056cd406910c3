package org.belnevio.ordermeal.download;

/**
 * How far a download has got: bytes done of the file's size.
 */
public class LoadInfo {
	private final int fileSize;
	private final int complete;

	/**
	 * The url is not kept.
	 */
	public LoadInfo(int fileSize, int complete, String urlstring) {
		this.fileSize = fileSize;
		this.complete = complete;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getComplete() {
		return complete;
	}
}
