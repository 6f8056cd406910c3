/*
 * Shows how the current user's answers match a friend's: the friend's name, the match percent as a
 * label and a progress wheel, and both avatars. friendBean, account and mContext are fields of
 * QuestionActivity. Binding to XXService follows window focus: it binds when focus is gained and
 * unbinds when focus is lost. On connection, if the service is not authenticated, it logs in again
 * with the stored account and password.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaria.util.ProgressWheel;
import com.j.horizon.R;
import com.selrelio.service.XXService;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class InterActiveWithFriend extends QuestionActivity {

	private XXService mXxService;
	/**
	 * Holds the service reference only while connected. onServiceDisconnected sets it back to
	 * null, so any later use must check it.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mXxService = ((XXService.XXBinder) service).getService();
			// log in again with the stored credentials if the service is not authenticated
			if (!mXxService.isAuthenticated()) {
				// Both credentials come from preferences and default to empty strings when they
				// have not been stored.
				String usr = PreferenceUtils.getPrefString(
						InterActiveWithFriend.this, "account",
						"");
				String password = PreferenceUtils.getPrefString(
						InterActiveWithFriend.this,
						"password", "");
				mXxService.Login(usr, password);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mXxService = null;
		}
	};

	/**
	 * unbindService throws IllegalArgumentException when nothing is bound, for example when focus
	 * is lost before any bind. That case is caught and only logged.
	 */
	private void unbindXMPPService() {
		try {
			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
			L.e("Service wasn't bound!");
		}
	}

	private void bindXMPPService() {
		Intent mServiceIntent = new Intent(this, XXService.class);
		Uri chatURI = Uri.parse(this.friendBean.getFusername() + "@horizon");
		mServiceIntent.setData(chatURI);
		bindService(mServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * Because this follows focus, it can bind and unbind many times in one visit, for example each
	 * time a dialog takes focus and then returns it.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			bindXMPPService();
		else
			unbindXMPPService();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	private ImageView image_friend;
	private ImageView image_my;

	@Override
	public void initViews() {
		setContentViewItem(R.layout.inter_active_friend);
		setTitleName("互动答题", "");
		String s;
		TextView top_number = (TextView) findViewById(R.id.interActive_number);
		TextView friendname = (TextView) findViewById(R.id.interactive_friendname);
		TextView my_name = (TextView) findViewById(R.id.interactive_myname);
		ProgressWheel pw1 = (ProgressWheel) findViewById(R.id.pw1);
		friendname.setText(friendBean.getRealname());
		// A null percent is shown as "0". The value from Utils.getIntValueStr is passed to
		// Integer.parseInt, which throws NumberFormatException unless that string is a plain
		// integer.
		if(friendBean.getAnswerPercent()==null){
			s = "0";
		}
		else{
			s = friendBean.getAnswerPercent();
		}
		top_number.setText(Utils.getIntValueStr(s) + "%");
		pw1.setProgress(Integer.parseInt(Utils.getIntValueStr(s)));
		// Shows the "realname" preference, or the account name when no real name is stored.
		my_name.setText(PreferenceUtils.getPrefString(this, "realname", account));
		setMyResTxtBackground();
	}

	/**
	 * The user's own avatar URL is URL_BASE plus the "portrait" preference. The friend's avatar
	 * loads only when its path is non-null.
	 */
	private void setMyResTxtBackground() {
		image_my = (ImageView) findViewById(R.id.img_my);
		image_friend = (ImageView) findViewById(R.id.img_friend);
		ImageUtils.loadLogo(
				HttpConnManager.URL_BASE
						+ PreferenceUtils
								.getPrefString(this, "portrait", ""),
				image_my);
		if (friendBean.getPath() != null) {
			ImageUtils.loadLogo(
					HttpConnManager.URL_BASE + friendBean.getPath(),
					image_friend);
		}
	}

	@Override
	protected void onPostSubmitAnswer() {
		
	}
}
