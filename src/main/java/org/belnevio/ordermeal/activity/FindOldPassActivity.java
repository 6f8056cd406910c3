/*
 * Password-recovery screen where the user enters an account name and the reset button sends it in
 * a request. A dialog then says the password has been mailed. initialize builds the callback
 * before wiring the button, so the callback exists when the first request is sent.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.updatepassword.UpdatePassWordReqBean;
import com.android.ordermeal.bean.updatepassword.UpdatePassWordResBean;
import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;

import org.belnevio.ordermeal.business.BusinessRequest;
import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 找回旧密码
 * 
 * 
 */
public class FindOldPassActivity extends BaseActivity {
	// 登陆用户名
	private EditText username = null;
	// 重设密码按钮
	private Button resetButton = null;
	// 存储用户信息文件指针
	private SharedPreferences sharedPreferences = null;
	private ICallBack callBack = null;

	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.find_old_pass);
		OrderMealsApplication.getInstance().addActivity(this);
		initialize();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化界面
	 */
	private void initialize() {
		setTitleName("找回密码");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);

		getUserInformation();
		sharedPreferences = this.getSharedPreferences("User_Informations",
				Context.MODE_PRIVATE);

		this.username = (EditText) this.findViewById(R.id.username);

		// Every delivered response shows the same notice, and the dialog is given a null callback.
		this.callBack = new ICallBack() {
			@Override
			public void updateUI(BaseResponseBean resultBean, int businessCode) {
				DialogUtil dialog = DialogUtil.getInstance();
				dialog.showDialog(FindOldPassActivity.this,
						99,
						"您的密码已发送到你注册的邮箱,请登录邮箱进行查收!", "确认", "",
						null);
			}
		};

		this.resetButton = (Button) this.findViewById(R.id.resetPass);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharedPreferences.getString("passWord", "");
				String susername = username.getText().toString();
				// The name is not trimmed, so only a truly empty field is rejected; a name made of
				// spaces is sent as it is.
				if ("".equals(susername)) {
					Toast.makeText(FindOldPassActivity.this, "用户名不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					UpdatePassWordReqBean updatePassWordReqBean = new UpdatePassWordReqBean();
					// Code 1000, flag 0 and the user name make up the whole request.
					updatePassWordReqBean.setBusinessCode("1000");
					updatePassWordReqBean.setFlag("0");
					updatePassWordReqBean.setUserName(susername);
					BusinessRequest.send(FindOldPassActivity.this, updatePassWordReqBean,
							UpdatePassWordResBean.class, callBack);
				}
			}

		});
	}
}
