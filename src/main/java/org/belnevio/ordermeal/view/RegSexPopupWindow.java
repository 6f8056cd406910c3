package org.belnevio.ordermeal.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.j.horizon.R;

/**
 * Bottom popup with the male and female choices; clicks on either go to the listener set with
 * setOnClickListener.
 */
public class RegSexPopupWindow extends PopupWindow {
	private View view;
	private View male;
	private View female;

	public RegSexPopupWindow(Activity act, View parent) {
		super(act);
		view = parent;
		View content = act.getLayoutInflater().inflate(R.layout.popup_reg_sex, null, false);
		setContentView(content);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable(act.getResources()));
		setAnimationStyle(R.style.menu_PopupAnimation);
		male = content.findViewById(R.id.reg_sex_male);
		female = content.findViewById(R.id.reg_sex_fmale);
	}

	public void setOnClickListener(View.OnClickListener l) {
		male.setOnClickListener(l);
		female.setOnClickListener(l);
	}

	public void showPopWindow() {
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
