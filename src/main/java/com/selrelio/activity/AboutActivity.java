/*
 * Shows the about screen with its text auto-linked, and opens the full change log in a dialog on
 * request.
 */
package com.selrelio.activity;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.j.horizon.R;
import com.selrelio.ui.swipeback.SwipeBackActivity;
import com.selrelio.ui.view.ChangeLog;

public class AboutActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hello);
		TextView app_information = (TextView) findViewById(R.id.app_information);
		// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
		// text into clickable links.
		Linkify.addLinks(app_information, Linkify.ALL);
	}

	/**
	 * It takes a View parameter, which is the signature an android:onClick layout attribute needs.
	 */
	public void showChangeLog(View v) {
		ChangeLog cl = new ChangeLog(this);
		cl.getFullLogDialog().show();
	}

}
