package com.oblaria.activity;

import com.j.horizon.R;

/**
 * 修改签名界面: the name screen's job on the signature (may be empty).
 */
public class PersonalSettingsModifySignatureActivity extends PersonalSettingsModifyNameActivity {

	/**
	 * Runs before onCreate, so the base screen uses the signature's key, property and pref. An
	 * empty signature is allowed.
	 */
	public PersonalSettingsModifySignatureActivity() {
		key = "signature";
		property = "note";
		pref = "note";
		title = R.string.scr_signature;
		required = false;
	}
}
