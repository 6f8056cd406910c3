package com.selrelio.service;

/**
 * Told by XXService how a login ends: state 0 when logged in, -1 with the reason when it fails.
 */
public interface IConnectionStatusCallback {
	/**
	 * Called on the main thread; reason is empty on success.
	 */
	void connectionStatusChanged(int connectedState, String reason);
}
