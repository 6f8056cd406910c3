package com.selrelio.service;

/**
 * Told by XXService when the chat connection fails: state -1 with the reason.
 */
public interface IConnectionStatusCallback {
	void connectionStatusChanged(int connectedState, String reason);
}
