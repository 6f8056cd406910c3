package com.selrelio.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens that listen for app-wide events.
 */
public class XXBroadcastReceiver {
	/**
	 * Static, so an entry stays referenced until it is removed, even after its screen closes.
	 */
	public static final List<Object> mListeners = new ArrayList<Object>();
}
