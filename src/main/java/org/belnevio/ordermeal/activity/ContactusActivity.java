/*
 * Feedback form where the user enters name, phone, title and content. The submit button validates
 * them and sends a feedback request. When a response arrives, a success dialog is shown, and its
 * confirm callback closes the screen. init wires the views and pre-fills the name from the
 * username inherited from the base screen.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bean.BaseRequestBean;
import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.contactus.ContactusReqBean;
import com.android.ordermeal.bean.contactus.ContactusResBean;
import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;

import org.belnevio.ordermeal.business.BusinessRequest;
import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 意见反馈提交
 * 
 * 
 */
public class ContactusActivity extends BaseActivity {
	private Button btn_submit;
	private EditText ext_title;
	private EditText ext_content;
	private EditText ext_tel;
	private EditText ext_name;
	/**
	 * Every response the request layer delivers here shows the success dialog, and confirming it
	 * goes through callbackToMainMore.
	 */
	ICallBack callBack = new ICallBack() {

		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {

			DialogUtil.getInstance().showDialog(ContactusActivity.this,
					98, "意见反馈成功", "确认", "",
					callbackToMainMore);
		}
	};
	DialogCallBackReq callbackToMainMore = new DialogCallBackReq() {

		@Override
		public void upDateUI(BaseRequestBean bean) {
			// Confirming the success dialog ends the feedback screen.
			ContactusActivity.this.finish();
		}

		@Override
		public void leftClick(String flag) {
		}

		@Override
		public void rightClick(String flag) {
		}
	};
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.contactus);
		OrderMealsApplication.getInstance().addActivity(this);
		setTitleName("意见反馈");
		// 进入页面时隐藏软键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		init();
		btnLeft.setVisibility(View.VISIBLE);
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

	private void init() {
		ext_title = (EditText) findViewById(R.id.ext_title);
		ext_content = (EditText) findViewById(R.id.ext_content);
		ext_name = (EditText) findViewById(R.id.ext_name);
		// The name is pre-filled only when the inherited username is non-null and non-empty;
		// otherwise the field starts blank.
		ext_name.setText(username != null && !("").equals(username) ? username
				: "");

		ext_tel = (EditText) findViewById(R.id.ext_tel);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	/**
	 * 校验反馈内容，组装反馈的用户信息
	 */
	private void loadData() {
		// Every field is trimmed, so input made only of spaces counts as empty.
		String txt_title = ext_title.getText().toString().trim();
		String txt_content = ext_content.getText().toString().trim();
		String txt_name = ext_name.getText().toString().trim();
		String txt_telNum = ext_tel.getText().toString().trim();
		if (txt_content == null || txt_content.equals("") || txt_title == null
				|| txt_title.equals("") || txt_name == null
				|| txt_name.equals("") || txt_telNum == null
				|| txt_telNum.equals("")) {
			// When something is missing, the nested checks report only the first empty field, in
			// the order name, phone, title, content. For example, a filled name with an empty
			// phone shows only the contact toast, even if title and content are also empty.
			if (txt_name != null && !txt_name.equals("")) {
				if (txt_telNum != null && !txt_telNum.equals("")) {
					if (txt_title != null && !txt_title.equals("")) {
						if (txt_content == null || txt_content.equals("")) {
							Toast.makeText(ContactusActivity.this, "反馈内容不能为空!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ContactusActivity.this, "反馈标题不能为空!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ContactusActivity.this, "联系方式不能为空!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ContactusActivity.this, "姓名不能为空!",
						Toast.LENGTH_SHORT).show();
			}
			return;
		} else {
			ContactusReqBean contactusReqBean = new ContactusReqBean();
			// The request carries fixed codes 16, 0 and 1 plus the trimmed fields. The brand code
			// is the business id that AndroidUtils reports for this context.
			contactusReqBean.setBusinessCode("16");
			contactusReqBean.setFlag("0");
			contactusReqBean.setType("1");
			contactusReqBean.setTelphone(txt_telNum);
			contactusReqBean.setBrandCode(AndroidUtils.getBusinessId(this));
			contactusReqBean.setUserName(txt_name);
			contactusReqBean.setContext(txt_content);
			contactusReqBean.setTitle(txt_title);
			BusinessRequest.send(this, contactusReqBean, ContactusResBean.class, callBack);

		}
	}
}
