/*
 * Edits the user's birthday in yyyy-MM-dd form and shows the constellation that
 * `Utils.getConstellation` derives from it. The starting value arrives as the "birthday" extra and
 * becomes the baseline for change detection. Tapping the date opens a reusable
 * `DatePickerViewPopWindow`. Picked dates rewrite both text views, and the watcher switches the
 * back label to "完成" whenever the text differs from the baseline. Submitting an unchanged date
 * just leaves. A changed one is sent as a "/user/update" request, and its callback stores the date
 * in preferences as epoch milliseconds.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoUpdateReqBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.ui.datepicker.DatePicker;
import com.selrelio.util.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.DatePickerViewPopWindow;

public class PersonalSettingsDateOfBirthActivity extends BaseActivity {
	
	private TextView mTxtBirthday;
	private TextView mTxtConstellation;
	private Button btn_birthday_submit;
	private Button btn_back;
	/**
	 * Created lazily on the first tap and then reused, so it is re-initialised with the current
	 * date on each opening.
	 */
	private DatePickerViewPopWindow birthdayPop = null;
	/**
	 * Original birthday from the intent. The watcher and `onSubmit` compare the current text
	 * against it.
	 */
	private  String dateString;
	private String cons;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_birthday);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.ps_personal_info_ch_dateofbirth);
		btn_back = (Button) findViewById(R.id.btn_back);
		mTxtBirthday = (TextView) findViewById(R.id.txt_birthday);
		mTxtConstellation = (TextView) findViewById(R.id.txt_constellation);
		btn_birthday_submit = (Button) findViewById(R.id.btn_birthday_submit);
		dateString = getIntent().getStringExtra("birthday");
		mTxtBirthday.setText(dateString);
		cons = Utils.getConstellation(dateString);
		mTxtConstellation.setText(cons);
		mTxtBirthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String birthday = mTxtBirthday.getText().toString();
				showDatePicker(birthday);
			}
		});
		
		mTxtBirthday.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Enables the submit button once there is text; nothing here disables it again.
				if (s.length() > 0) {
					btn_birthday_submit.setEnabled(true);
				}
				// Example: baseline "1990-05-20" and a pick of 1990-05-21 gives "完成"; picking
				// 05-20 again restores "返回".
				if (!s.toString().equals(dateString)) {
					btn_back.setText("完成");
				}else{
					btn_back.setText("返回");
				}
			}
		});
		
	}
	
	public void onBack(View v) {
		onSubmit(v);
	}
	
	/**
	 * Unlike the password screen, this compares text to the baseline directly instead of reading
	 * the label. With no stored id, neither leaving nor saving happens.
	 */
	public void onSubmit(View v) {
		String sNewBirthday = mTxtBirthday.getText().toString();
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/update");
		UserInfoUpdateReqBean uiurb = new UserInfoUpdateReqBean();
		String id = PreferenceUtils.getPrefString(PersonalSettingsDateOfBirthActivity.this, "id", "");
		if (!id.equals("")) {
			if(sNewBirthday.equals(dateString)){
				onBackPressed();
			}else{
				uiurb.setId(id);
				uiurb.setPropertyname("birthday");
				uiurb.setValue(sNewBirthday);
				rb.setBsrqBean(uiurb);
				AsyncTaskUtil.getInstance().executeInterface(this, PersonalSettingsDateOfBirthActivity.class, rb, null, callback, true, UserInfoBean.class);
			}
		}
	}
	private ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			PreferenceUtils.setPrefBoolean(PersonalSettingsDateOfBirthActivity.this, "flag_userinfo_update", true);
			Date date;
			try {
				// Converts the saved text to a `Date` at local midnight. For example, "1990-05-20"
				// is stored as that instant's millisecond count in string form. If parsing fails
				// the preference is left unchanged, but the toast and finish still happen.
				date = new SimpleDateFormat("yyyy-MM-dd").parse(mTxtBirthday.getText().toString());
				PreferenceUtils.setPrefString(PersonalSettingsDateOfBirthActivity.this, "birthday", date.getTime()+"");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			Toast.makeText(PersonalSettingsDateOfBirthActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	};
	
	private void showDatePicker(String birthday) {
		if (birthdayPop == null) {
			birthdayPop = new DatePickerViewPopWindow(PersonalSettingsDateOfBirthActivity.this);
		}
		// An empty or malformed birthday falls into the catch and opens the picker on today's
		// date.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = fmt.parse(birthday);
		} catch (ParseException e) {
			date = new Date();
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		birthdayPop.init(c, birthDayCallback);
		// Anchored below the R.id.form view.
		birthdayPop.showAsDropDown(findViewById(R.id.form));
	}
	
	/**
	 * Setting the text also fires the birthday watcher, which updates the back label. The
	 * constellation is computed from the same hyphen-joined string.
	 */
	public void setBirthdayNew(String year, String month, String day) {
		mTxtBirthday.setText(Utils.getZeroPrefixNumber(year, 4) + "-" + Utils.getZeroPrefixNumber(month, 2) + "-" + Utils.getZeroPrefixNumber(day, 2));
		mTxtConstellation.setText(Utils.getConstellation(Utils.getZeroPrefixNumber(year, 4) + "-" + Utils.getZeroPrefixNumber(month, 2) + "-" + Utils.getZeroPrefixNumber(day, 2)));
	}
	
	private DatePicker.OnDateChangedListener birthDayCallback = new DatePicker.OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// `c` is now. `currentDate` is now with the picked year, month and day, so `after` is
			// true only for picks later than now.
			Calendar c = Calendar.getInstance();
			Calendar currentDate = Calendar.getInstance();
			currentDate.set(Calendar.YEAR, year);
			currentDate.set(Calendar.MONTH, monthOfYear);
			currentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			if (currentDate.after(c)) { // 晚于当前时间，重置为当前日期
				// A future pick is rejected by moving the picker back to now; the text views keep
				// their previous date.
				birthdayPop.updateDate(c);
			} else {
				// `monthOfYear` is used as a zero-based `Calendar` month above, so it gets +1 for
				// display; for example, 0 becomes "1".
				setBirthdayNew(String.valueOf(year), String.valueOf(monthOfYear + 1), String.valueOf(dayOfMonth));
			}
		}
	};
}
