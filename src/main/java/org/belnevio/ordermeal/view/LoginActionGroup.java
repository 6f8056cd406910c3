/*
 * Inflates a layout with two buttons and a divider into this LinearLayout, and adds the children's
 * pressed states to the group's own drawable state. The divider is hidden while either button is
 * touched and shown again on release or cancel.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.j.horizon.R;
import com.selrelio.util.L;

public class LoginActionGroup extends LinearLayout implements View.OnClickListener,
		View.OnTouchListener {

	private Button regist;
	private Button forgotPasswd;
	private View divider;

	public LoginActionGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public LoginActionGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoginActionGroup(Context context) {
		this(context, null);
	}

	private void init() {
		setAddStatesFromChildren(true);
		LayoutInflater.from(getContext()).inflate(R.layout.login_action_group,
				this);
		divider = findViewById(R.id.divider);
		regist = (Button) findViewById(R.id.regist);
		forgotPasswd = (Button) findViewById(R.id.forgotPasswd);

		regist.setOnTouchListener(this);
		forgotPasswd.setOnTouchListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * Returns false, so the button still receives the event and handles its own press and click;
	 * only the divider's visibility changes here.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		L.i("onTouch", "" + event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			divider.setVisibility(INVISIBLE);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			divider.setVisibility(VISIBLE);
			break;

		default:
			break;
		}
		return false;
	}
}
