/*
 * Collects free-text feedback and posts it to "/feedback/save" along with the stored "account"
 * name. Every insertion into the editor passes through `Utils.stringFilter`. One watcher drives
 * two controls: the submit button is enabled only while there is text, and the back label reads
 * "完成" only while there is text. `onSubmitFeedback` uses that label to choose between leaving and
 * sending, and the callback confirms success and closes the screen.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.CmfeedbackEntity;
import com.oblaria.util.Utils;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.PreferenceUtils;

public class PersonalSettingsFeedbackActivity extends BaseActivity {

	private EditText txt_feedback;
	private Button btn_feedback_submit;
	private  Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_feedback);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.ps_help_and_advice_ch_feedback);
		txt_feedback = (EditText) findViewById(R.id.txt_feedback);
		btn_feedback_submit = (Button) findViewById(R.id.btn_feedback_submit);
		btn_back = (Button) findViewById(R.id.btn_back);
		txt_feedback.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Enables the button when text is present and disables it when the field is
				// emptied.
				if (s.length() > 0) {
					btn_feedback_submit.setEnabled(true);
				} else {
					btn_feedback_submit.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The label set here is what `onSubmitFeedback` reads to pick its branch.
				if (s.length() > 0) {
					btn_back.setText("完成");
				}else{
					btn_back.setText("返回");
				}
				
			}
		});
		// Copies the existing filters into a longer array and adds one at the end, so filters set
		// elsewhere (for example in the layout) still run first.
		InputFilter[] old = txt_feedback.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Whatever `Utils.stringFilter` returns for the inserted text replaces that
				// insertion.
				return Utils.stringFilter(source.toString());
			}
		};
		txt_feedback.setFilters(filters);
	}

	public void onBack(View v) {
		onSubmitFeedback(v);
	}

	public void onSubmitFeedback(View v) {
		if(btn_back.getText().toString().equals("返回")){
			onBackPressed();
		}else{
		RequestBean rb = new RequestBean();
		rb.setMethodname("/feedback/save");
		CmfeedbackEntity cfe = new CmfeedbackEntity();
		// Sends an empty username if no "account" preference is stored.
		cfe.setUsername(PreferenceUtils.getPrefString(PersonalSettingsFeedbackActivity.this, "account", ""));
		String content = ((EditText) findViewById(R.id.txt_feedback)).getText().toString();
		cfe.setContent(content);
		rb.setBsrqBean(cfe);
		AsyncTaskUtil.getInstance().executeInterface(this, PersonalSettingsFeedbackActivity.class, rb, null, callback, true, ResponseBean.class);
		}
	}
	/**
	 * Runs only when the request reports success. It shows a confirmation and closes the screen.
	 */
	ICallBack callback=new ICallBack() {
		
		@Override
		public void updateUI(Object t) {
			Toast.makeText(PersonalSettingsFeedbackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	};
}
