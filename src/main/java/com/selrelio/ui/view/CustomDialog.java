/*
 * Wraps the platform AlertDialog.Builder in a builder of its own that offers only a title, a
 * message and positive and negative buttons. Each setter forwards to the wrapped builder and
 * returns this for chaining, and create builds the dialog without showing it.
 */
package com.selrelio.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog with a title, a message and two buttons.
 */
public class CustomDialog {

	public static class Builder {
		private final AlertDialog.Builder mBuilder;

		public Builder(Context context) {
			mBuilder = new AlertDialog.Builder(context);
		}

		public Builder setTitle(int title) {
			mBuilder.setTitle(title);
			return this;
		}

		public Builder setMessage(String message) {
			mBuilder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			mBuilder.setPositiveButton(text, listener);
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			mBuilder.setNegativeButton(text, listener);
			return this;
		}

		public Dialog create() {
			return mBuilder.create();
		}
	}
}
