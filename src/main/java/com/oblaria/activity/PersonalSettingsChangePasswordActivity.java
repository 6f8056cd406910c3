/*
 * Lets the user change their password through three fields: old, new and a repeat of the new one.
 * One activity-wide TextWatcher switches the back button label between "返回" and "完成" as the fields
 * fill or empty. That label is the only state `onSubmit` checks to choose between leaving the
 * screen and validating. When all checks pass, the new password goes out as a "/user/update"
 * request through `AsyncTaskUtil`. On success the callback writes the new password and an update
 * flag to preferences and closes the screen.
 */
package com.oblaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
 * 修改密码界面
 */
public class PersonalSettingsChangePasswordActivity extends BaseActivity implements TextWatcher {
	
	private  EditText mTxtOldpwd;
	private  EditText mTxtNewpwd;
	private  EditText mTxtNewpwdCopy;
	/**
	 * Current password passed in by the caller as the "password" extra. If the extra is missing
	 * this is null, and `oldpwd.equals(null)` is always false, so every submit reports a wrong old
	 * password.
	 */
	private  String oldPassword;
	/**
	 * Its label also acts as mode state: "返回" means leave, anything else means submit.
	 */
	private Button btn_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_change_password);
		oldPassword = getIntent().getStringExtra("password");
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.ps_system_settings_ch_change_password);
		((TextView)findViewById(R.id.title_name_en)).setText(R.string.ps_system_settings_en_change_password);
		btn_back = (Button) findViewById(R.id.btn_back);
		mTxtOldpwd = (EditText) findViewById(R.id.txt_oldpwd);
		mTxtNewpwd = (EditText) findViewById(R.id.txt_newpwd);
		mTxtNewpwdCopy = (EditText) findViewById(R.id.txt_newpwd_copy);
		// All three fields share this activity as watcher, so an edit in any one of them
		// re-evaluates the label from all three.
		mTxtOldpwd.addTextChangedListener(this);
		mTxtNewpwd.addTextChangedListener(this);
		mTxtNewpwdCopy.addTextChangedListener(this);
		RelativeLayout forgetpwd_layout = (RelativeLayout) findViewById(R.id.forgetpwd_layout);
		forgetpwd_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(PersonalSettingsChangePasswordActivity.this, ResetPasswordActivity.class));
				// Finishing here means returning from the reset screen does not land back on this
				// form.
				finish();
			}
		});
	}
	
	/**
	 * The back button and the submit action share one path; the current label decides what
	 * happens.
	 */
	public void onBack(View v) {
		onSubmit(v);
	}
	
	public void onSubmit(View v) {
		if(btn_back.getText().toString().equals("返回")){
			onBackPressed();
		}else{
			String oldpwd = mTxtOldpwd.getText().toString();
			String newpwd = mTxtNewpwd.getText().toString();
			String newpwdcopy = mTxtNewpwdCopy.getText().toString();
			// Length is checked before anything else. For example, a new password "abc" shows
			// "密码至少6位" even when the old password is also wrong.
			if (newpwd.length() >= 6 && newpwdcopy.length() >= 6) {
				// The order of checks sets which single message appears: wrong old password first,
				// then new equal to old, then a repeat mismatch.
				if(!oldpwd.equals(oldPassword)){
					Toast.makeText(PersonalSettingsChangePasswordActivity.this, "旧密码输入错误", Toast.LENGTH_SHORT).show();
				}else if (newpwd.equals(oldpwd)) {
					Toast.makeText(PersonalSettingsChangePasswordActivity.this, "新密码,旧密码不能相同", Toast.LENGTH_SHORT).show();
				}else if (!newpwd.equals(newpwdcopy)) {
					Toast.makeText(PersonalSettingsChangePasswordActivity.this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
				}else{
					RequestBean rb = new RequestBean();
					rb.setMethodname("/user/update");
					UserInfoUpdateReqBean uiurb = new UserInfoUpdateReqBean();
					String id = PreferenceUtils.getPrefString(PersonalSettingsChangePasswordActivity.this, "id", "");
					// With no stored user id the request is skipped and no message is shown.
					if (!id.equals("")) {
						uiurb.setId(id);
						uiurb.setPropertyname("password");
						uiurb.setValue(newpwd);
						rb.setBsrqBean(uiurb);
						AsyncTaskUtil.getInstance().executeInterface(this, PersonalSettingsActivity.class, rb, null, callback, true, UserInfoBean.class);
					}
				}
			} else {
				Toast.makeText(PersonalSettingsChangePasswordActivity.this, "密码至少6位", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String oldpwd = mTxtOldpwd.getText().toString();
		String newpwd = mTxtNewpwd.getText().toString();
		String newpwdcopy = mTxtNewpwdCopy.getText().toString();
		// Example: old "a", new "b", repeat empty gives "返回"; typing one character into the repeat
		// field gives "完成".
		if(newpwd.length()>0&&newpwdcopy.length()>0&&oldpwd.length()>0){
			btn_back.setText("完成");
		}else{
			btn_back.setText("返回");
		}
	}
	/**
	 * Runs after the server accepts the update. It stores whatever the new-password field holds at
	 * that moment.
	 */
	private ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			Toast.makeText(PersonalSettingsChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
			// Raises "flag_userinfo_update" so other screens can tell that user info changed.
			PreferenceUtils.setPrefBoolean(getApplicationContext(), "flag_userinfo_update", true);
			PreferenceUtils.setPrefString(PersonalSettingsChangePasswordActivity.this, "password", mTxtNewpwd.getText().toString());
			finish();
		}
	};

}
