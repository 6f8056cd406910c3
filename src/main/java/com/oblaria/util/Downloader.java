/*
 * Fetches whatever lies at a URL as a raw byte array.
 */
package com.oblaria.util;

public interface Downloader {
	byte[] download(String url);
}
