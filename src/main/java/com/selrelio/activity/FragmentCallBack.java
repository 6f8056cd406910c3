/*
 * Lets a fragment reach the host's XXService and the hosting activity itself.
 */
package com.selrelio.activity;

import android.support.v4.app.FragmentActivity;

import com.selrelio.service.XXService;

public interface FragmentCallBack {
	public XXService getService();

	FragmentActivity getMainActivity();
}
