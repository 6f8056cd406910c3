/*
 * A small popup whose only action is copy. The caller stores the text with setCurrentText before
 * showing the menu; tapping the copy view puts that text on the clipboard and dismisses the popup.
 */
package org.belnevio.ordermeal.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j.horizon.R;

public class ChatLongClickMenu extends PopupWindow implements View.OnClickListener {

	private TextView copy;
	private Context mContext;
	private CharSequence currentText;

	public ChatLongClickMenu(Context context) {
		super(context);
		mContext = context;
		View v = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_long_click_menu, null);
		setContentView(v);
		
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A fixed 40dp height converted to pixels; at density 3 it is 120 px.
		setHeight(((int)(40 * context.getResources().getDisplayMetrics().density)));
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setFocusable(true);
		
		copy = (TextView) v.findViewById(R.id.copy);
		copy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies whatever setCurrentText last stored, which is null if it was never called.
		cm.setText(currentText);
		dismiss();
	}

	public void setCurrentText(CharSequence currentText) {
		this.currentText = currentText;
	}

}
