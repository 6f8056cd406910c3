/*
 * Builds the new-version dialog without showing it. Its message inserts the version's code into a
 * string resource, and its update and cancel buttons forward to the callback's rightClick and
 * leftClick, each with null.
 */
package com.selrelio.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bean.VersionInfoBean;
import com.j.horizon.R;

import org.belnevio.ordermeal.userface.DialogCallBackReq;

/**
 * Dialogs of the chat side.
 */
public class DialogUtil {

	/**
	 * Offers the newer version: the right (update) button calls rightClick, the left one
	 * leftClick.
	 */
	public static Dialog getNewVersionDialog(Context context, VersionInfoBean info,
			final DialogCallBackReq callBack) {
		// AlertDialog buttons dismiss the dialog by default, so the dialog closes after either
		// button and the callback does not need to dismiss it.
		return new AlertDialog.Builder(context).setTitle(R.string.new_version_title)
				.setMessage(context.getString(R.string.new_version_text, info.getCode()))
				.setPositiveButton(R.string.new_version_update, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.rightClick(null);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.leftClick(null);
					}
				}).create();
	}
}
