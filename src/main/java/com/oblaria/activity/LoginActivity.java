/*
 * Starts the chat service so it outlives this screen, binds to it while the screen is in front,
 * and hands the typed account and password to its Login method. Status comes back through
 * connectionStatusChanged. That callback is registered once the binder arrives and unregistered in
 * onPause, so it fires only between resume and pause.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.service.IConnectionStatusCallback;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;

import org.belnevio.ordermeal.activity.BusRegisterAtivity;

/**
 * Logs in to the chat with account and password; on success they are stored and the main screen
 * opens. The register and forgot-password buttons come from the LoginActionGroup.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		IConnectionStatusCallback {
	private EditText mAccountEt;
	private EditText mPasswordEt;
	/**
	 * Kept from the last submit, so a successful status stores exactly what was sent.
	 */
	private String mAccount;
	private String mPassword;
	/**
	 * Null until onServiceConnected runs, and null again after a disconnect.
	 */
	private XXService mXxService;

	ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mXxService = ((XXService.XXBinder) service).getService();
			mXxService.registerConnectionStatusCallback(LoginActivity.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// started, so the logged-in service outlives this screen's unbind
		startService(new Intent(this, XXService.class));
		mAccountEt = (EditText) findViewById(R.id.account);
		mPasswordEt = (EditText) findViewById(R.id.password);
		// Prefills the last account stored after a successful login; empty when none is stored.
		mAccountEt.setText(PreferenceUtils.getPrefString(this, "account", ""));
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.regist).setOnClickListener(this);
		findViewById(R.id.forgotPasswd).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindService(new Intent(this, XXService.class), mServiceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The bind may not have completed before the pause, so the null check avoids unregistering
		// on a service that is not there.
		if (mXxService != null) {
			mXxService.unRegisterConnectionStatusCallback();
		}
		unbindService(mServiceConnection);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			mAccount = mAccountEt.getText().toString().trim();
			// Unlike the account, the password is not trimmed.
			mPassword = mPasswordEt.getText().toString();
			if (TextUtils.isEmpty(mAccount) || TextUtils.isEmpty(mPassword)) {
				T.showShort(this, R.string.lg_empty);
			} else {
				mXxService.Login(mAccount, mPassword);
			}
			break;
		case R.id.regist:
			startActivity(new Intent(this, BusRegisterAtivity.class));
			break;
		case R.id.forgotPasswd:
			startActivity(new Intent(this, ResetPasswordActivity.class));
			break;
		}
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		// State 0 saves both values and replaces this screen with the friend list, so back does
		// not return here. State -1 shows the reason, and any other state is ignored.
		if (connectedState == 0) {
			PreferenceUtils.setPrefString(this, "account", mAccount);
			PreferenceUtils.setPrefString(this, "password", mPassword);
			startActivity(new Intent(this, FriendListActivity.class));
			finish();
		} else if (connectedState == -1) {
			T.showShort(this, getString(R.string.lg_failed, reason));
		}
	}
}
