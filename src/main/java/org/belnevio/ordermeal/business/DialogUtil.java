/*
 * Shows alert dialogs at once through one shared instance. Both showDialog overloads funnel into
 * show, whose dialog can't be cancelled and always has the first button, with the second added
 * only when its text is non-empty. The version dialog has a single OK button that hands upDateUI a
 * request bean marking the update as mandatory or optional.
 */
package org.belnevio.ordermeal.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.ordermeal.bean.checkversion.CheckVersionReqBean;

import org.belnevio.ordermeal.userface.DialogCallBackReq;

/**
 * 提示框: the first button calls rightClick, the second leftClick; type 98 confirms through
 * upDateUI.
 */
public class DialogUtil {
	private static DialogUtil instance = new DialogUtil();

	public static DialogUtil getInstance() {
		return instance;
	}

	public void showDialog(Context context, int type, CharSequence msg, String btn1, String btn2,
			DialogCallBackReq callback) {
		show(context, type, null, msg, btn1, btn2, callback);
	}

	public void showDialog(Context context, int type, String title, String msg, String btn1,
			String btn2, DialogCallBackReq callback) {
		show(context, type, title, msg, btn1, btn2, callback);
	}

	public void showCheckVersionDialog(Context context, boolean isMust, String content,
			final DialogCallBackReq callback) {
		final CheckVersionReqBean bean = new CheckVersionReqBean();
		// "1" marks a mandatory update and "2" an optional one in the bean passed to the callback.
		bean.setMustUpdate(isMust ? "1" : "2");
		new AlertDialog.Builder(context).setMessage(content).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.upDateUI(bean);
					}
				}).show();
	}

	private void show(Context context, final int type, String title, CharSequence msg,
			final String btn1, final String btn2, final DialogCallBackReq callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(msg).setCancelable(false);
		builder.setPositiveButton(btn1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (callback == null) {
					return;
				}
				// Type 98 makes the first button a confirmation that calls upDateUI with no bean;
				// any other type passes the button's own text to rightClick. With a null callback,
				// the button only closes the dialog.
				if (type == 98) {
					callback.upDateUI(null);
				} else {
					callback.rightClick(btn1);
				}
			}
		});
		// With btn2 null or empty, no second button is added, so the dialog has one button.
		if (!TextUtils.isEmpty(btn2)) {
			builder.setNegativeButton(btn2, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (callback != null) {
						callback.leftClick(btn2);
					}
				}
			});
		}
		builder.show();
	}
}
