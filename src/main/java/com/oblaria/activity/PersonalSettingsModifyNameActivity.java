/*
 * Edit screen for one profile text value. The intent extra, server property, preference key, title
 * and required flag are fields that a subclass reassigns in its constructor, before onCreate reads
 * them. onSubmit either leaves, warns, or posts the trimmed value, and the callback saves it
 * locally once the server replies.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoUpdateReqBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.PreferenceUtils;

/**
 * 修改姓名界面: sends the new value to /user/update, keeps it in its pref and flags the settings
 * hub to reload the profile.
 */
public class PersonalSettingsModifyNameActivity extends BaseActivity {

	/** The intent extra, the /user/update property and the pref this screen edits. */
	protected String key = "name", property = "realName", pref = "realname";
	protected int title = R.string.scr_name;
	/**
	 * When true, an empty value is rejected with a toast; when false, an empty value is sent.
	 */
	protected boolean required = true;
	private EditText mTxtValue;
	/**
	 * The value received in the intent, compared with the edited text to skip unchanged submits.
	 */
	private String value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_modify);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText(title);
		value = getIntent().getStringExtra(key);
		mTxtValue = (EditText) findViewById(R.id.txt_value);
		mTxtValue.setText(value);
	}

	public void onSubmit(View v) {
		String sNew = mTxtValue.getText().toString().trim();
		String id = PreferenceUtils.getPrefString(this, "id", "");
		// Unchanged text, or no stored user id, closes the screen without a request. For example,
		// opening with "Ann" and submitting " Ann " trims to "Ann" and just goes back.
		if (sNew.equals(value) || id.equals("")) {
			onBackPressed();
		} else if (required && sNew.length() == 0) {
			Toast.makeText(this, getString(title) + "不能为空", Toast.LENGTH_SHORT).show();
		} else {
			UserInfoUpdateReqBean uiurb = new UserInfoUpdateReqBean();
			uiurb.setId(id);
			uiurb.setPropertyname(property);
			uiurb.setValue(sNew);
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/update");
			rb.setBsrqBean(uiurb);
			AsyncTaskUtil.getInstance().executeInterface(this, PersonalSettingsActivity.class, rb, null, callback, true, UserInfoBean.class);
		}
	}

	private ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			PreferenceUtils.setPrefBoolean(PersonalSettingsModifyNameActivity.this, "flag_userinfo_update", true);
			// Reads the box again instead of using the value that was sent, so it stores whatever
			// the box holds when the reply arrives.
			PreferenceUtils.setPrefString(PersonalSettingsModifyNameActivity.this, pref, mTxtValue.getText().toString().trim());
			Toast.makeText(PersonalSettingsModifyNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	};
}
