package org.belnevio.ordermeal.activity;

import android.os.Bundle;

import com.android.ordermeal.bean.userinfo.UserInfoResBean;
import com.oblaria.activity.PersonalSettingsModifyNameActivity;

/**
 * 修改我的信息: edits the real name of the "bean" MyInfoActivity shows (null before its reply
 * came), through the name screen's /user/update.
 */
public class UpdateMessageActivity extends PersonalSettingsModifyNameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UserInfoResBean bean = (UserInfoResBean) getIntent().getSerializableExtra("bean");
		// The extra must be in place before super.onCreate reads it under key. A missing bean
		// gives an empty name.
		getIntent().putExtra(key, bean == null ? "" : bean.getUserReallName());
		super.onCreate(savedInstanceState);
	}
}
