/*
 * Binds four switches to boolean preferences: "ringtone" (default false), "vibration_list",
 * "show_new_msg_notification" and "ticker" (each default true). `onCreate` restores each switch
 * from its preference. `onCheckedChanged` writes every later toggle back under the same key,
 * chosen by the switch's view id. The listeners are attached before the initial `setChecked`
 * calls, so any change event those calls raise only writes back the value just read.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.ui.switcher.Switch;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.utils.MyLog;

/**
 * 个人设置-消息设置
 */
public class PersonalSettingsMessageSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * All four start null and are assigned in `onCreate`, which must run before `onCheckedChanged`
	 * can use them.
	 */
	private Switch mNewMsgSoundSwitch = null;
	private Switch mNewMsgVibratorSwitch = null;
	private Switch mNewMsgNotifySwitch = null;
	private Switch mVisibleNewMsgSwitch = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_message_settings);
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.ps_system_settings_ch_msg_setting);
		((TextView) findViewById(R.id.title_name_en)).setText(R.string.ps_system_settings_en_msg_settings);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);

		mNewMsgSoundSwitch = (Switch) findViewById(R.id.ps_new_msg_sound_switch);
		mNewMsgSoundSwitch.setOnCheckedChangeListener(this);
		mNewMsgVibratorSwitch = (Switch) findViewById(R.id.ps_new_msg_vibrator_switch);
		mNewMsgVibratorSwitch.setOnCheckedChangeListener(this);
		mNewMsgNotifySwitch = (Switch) findViewById(R.id.ps_new_msg_switch);
		mNewMsgNotifySwitch.setOnCheckedChangeListener(this);
		mVisibleNewMsgSwitch = (Switch) findViewById(R.id.ps_visiable_new_msg_switch);
		mVisibleNewMsgSwitch.setOnCheckedChangeListener(this);
		// 初始化控件状态
		MyLog.log("msgsettings",PreferenceUtils.getPrefBoolean(this, "led", true)+"");
		MyLog.log("msgsettings",PreferenceUtils.getPrefBoolean(this, "ringtone", false)+"");
		MyLog.log("msgsettings",PreferenceUtils.getPrefBoolean(this, "vibration_list", true)+"");
		MyLog.log("msgsettings",PreferenceUtils.getPrefBoolean(this, "ticker", true)+"");
		// Each default here must match the one used wherever the preference is read, or an unset
		// key shows a different state than it has.
		mNewMsgSoundSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "ringtone", false));
		mNewMsgVibratorSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "vibration_list", true));
		mNewMsgNotifySwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "show_new_msg_notification", true));
		mVisibleNewMsgSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "ticker", true));
	}

	/**
	 * Acts only for the btn_back view; a call from any other view is ignored.
	 */
	public void onBack(View v) {
		if (v.getId() == R.id.btn_back) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyLog.log("msgsettings",buttonView+"....."+isChecked);
		// Views with ids outside these four cases fall through and write nothing.
		switch (buttonView.getId()) {
		case R.id.ps_new_msg_switch:
			// 当新消息提醒
			PreferenceUtils.setPrefBoolean(this, "show_new_msg_notification", isChecked);
			break;
		case R.id.ps_new_msg_sound_switch:
			// 新消息铃声
			PreferenceUtils.setPrefBoolean(this, "ringtone", isChecked);
			break;
		case R.id.ps_new_msg_vibrator_switch:
			// 新消息震动
			PreferenceUtils.setPrefBoolean(this, "vibration_list", isChecked);
			break;
		case R.id.ps_visiable_new_msg_switch:
			// 通知栏显示新消息
			PreferenceUtils.setPrefBoolean(this, "ticker", isChecked);
			break;
		}
	}
}
