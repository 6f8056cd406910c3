/*
 * Requests a password reset by phone number, reusing the registration layout by hiding its
 * first-step panel and showing the reset panel. The next button is enabled only while the input is
 * non-empty; on click the trimmed text must be at least 11 characters, otherwise an input-error
 * dialog appears. A valid number is sent as the username to "/restlogin/ForgetPassword", and the
 * callback then shows a dialog naming that number, whose right button closes this screen.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;

import org.belnevio.ordermeal.activity.BaseActivity;
import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;

public class ResetPasswordActivity extends BaseActivity {
	private TextView nextStep;
	private EditText userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.busregister);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		setTitleName("重置密码","");
		RelativeLayout reg_setp_1 = (RelativeLayout) findViewById(R.id.reg_setp_1);
		RelativeLayout reg_reset_pwd = (RelativeLayout) findViewById(R.id.reg_reset_pwd);
		reg_setp_1.setVisibility(View.GONE);
		reg_reset_pwd.setVisibility(View.VISIBLE);

		nextStep = (TextView) findViewById(R.id.reg_reset_pwd_next);
		userName = (EditText) findViewById(R.id.userPhoneNum);
		userName.setHint("请输入手机号");
		userName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start,
					int before, int count) {
				// Uses the untrimmed length, so spaces alone enable the button, yet the click
				// check trims them and reports the input error.
				int length = text.length();
				if (length <= 0) {
					nextStep.setEnabled(false);
				} else {
					nextStep.setEnabled(true);
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		nextStep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Kept in username so the callback can include the number in its message.
				username = userName.getText().toString().trim();

				// Only a minimum length is checked: 12 characters pass, 10 do not.
				if (username.length() < 11) {
					DialogUtil.getInstance().showDialog(ResetPasswordActivity.this, 0, "输入错误",
							"请输入注册时使用的11位有效手机号码", "确认", null, null);
				} else {
					RequestBean rb = new RequestBean();
					rb.setMethodname("/restlogin/ForgetPassword");

					UserReqBean user = new UserReqBean();
					user.setUsername(username);
					rb.setBsrqBean(user);
					AsyncTaskUtil.getInstance().executeInterface(
							ResetPasswordActivity.this, ResetPasswordActivity.class, rb,
							null, resetPwdCallback, true, ResponseBean.class);
				}
			}
		});

	}

	/**
	 * Shows the confirmation without reading resbean.
	 */
	protected ICallBack resetPwdCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {

			DialogUtil.getInstance().showDialog(ResetPasswordActivity.this, 0,
					"密码已经发送到你的手机:" + ResetPasswordActivity.this.username
					+ "，请重新登录", "确认", null, new DialogCallBackReq() {

						@Override
						public void upDateUI(BaseRequestBean infor) {

						}

						// The right button finishes the activity; the left button and upDateUI do
						// nothing.
						@Override
						public void rightClick(String reserve) {
							finish();

						}

						@Override
						public void leftClick(String reserve) {

						}

					});
		}

	};
}
