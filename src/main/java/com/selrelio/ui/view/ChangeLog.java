/*
 * Builds a dialog with the change log's title and text from string resources and an OK button that
 * only closes it, without showing it; the caller must call show.
 */
package com.selrelio.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.j.horizon.R;

/**
 * The app's change log, shown in a dialog.
 */
public class ChangeLog {
	private final Context mContext;

	public ChangeLog(Context context) {
		mContext = context;
	}

	public Dialog getFullLogDialog() {
		return new AlertDialog.Builder(mContext).setTitle(R.string.changelog_title)
				.setMessage(R.string.changelog_text)
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
