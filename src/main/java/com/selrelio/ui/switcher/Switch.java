/*
 * Lets layouts set this platform switch's thumb, track, on/off texts, paddings, minimum width and
 * text appearance through the app's own Switch attributes, which are applied after the platform
 * constructor has run.
 */
package com.selrelio.ui.switcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.j.horizon.R;

/**
 * An on/off switch that takes its thumb, track, texts and sizes from the app's Switch attributes.
 */
public class Switch extends android.widget.Switch {

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Switch);
		// getIndexCount covers only the attributes that have a value, so any attribute left unset
		// keeps what the platform constructor applied.
		for (int i = a.getIndexCount() - 1; i >= 0; i--) {
			int attr = a.getIndex(i);
			switch (attr) {
			case R.styleable.Switch_thumb:
				setThumbDrawable(a.getDrawable(attr));
				break;
			case R.styleable.Switch_track:
				setTrackDrawable(a.getDrawable(attr));
				break;
			case R.styleable.Switch_textOn:
				setTextOn(a.getText(attr));
				break;
			case R.styleable.Switch_textOff:
				setTextOff(a.getText(attr));
				break;
			case R.styleable.Switch_thumbTextPadding:
				setThumbTextPadding(a.getDimensionPixelSize(attr, 0));
				break;
			case R.styleable.Switch_switchTextAppearance:
				setSwitchTextAppearance(context, a.getResourceId(attr, 0));
				break;
			case R.styleable.Switch_switchMinWidth:
				setSwitchMinWidth(a.getDimensionPixelSize(attr, 0));
				break;
			case R.styleable.Switch_switchPadding:
				setSwitchPadding(a.getDimensionPixelSize(attr, 0));
				break;
			}
		}
		// Hands the TypedArray back for reuse, so this call must come after the last read.
		a.recycle();
	}
}
