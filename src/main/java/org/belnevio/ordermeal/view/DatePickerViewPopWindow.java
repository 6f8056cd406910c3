/*
 * A full-width popup that wraps a DatePicker inflated from popwindow_datepicker and opens with the
 * menu_PopupAnimation style. init sets the starting date and the listener from a Calendar,
 * setOnDateChangeListener replaces only the listener, and the two updateDate overloads move the
 * shown date.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.j.horizon.R;
import com.selrelio.ui.datepicker.DatePicker;

import java.util.Calendar;

public class DatePickerViewPopWindow extends PopupWindow {

	private DatePicker mDatePicker;
	
	
	public DatePickerViewPopWindow(Context context) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_datepicker, null);
		mDatePicker = (DatePicker) contentView.findViewById(R.id.datePicker);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setAnimationStyle(R.style.menu_PopupAnimation);
	}

	
	public void init(Calendar calendar, DatePicker.OnDateChangedListener onDateChangedListener) {
		// The month goes through as Calendar.MONTH, which is zero-based.
		mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
	}
	
	public void setOnDateChangeListener(DatePicker.OnDateChangedListener mOnDateChangedListener) {
		mDatePicker.setmOnDateChangedListener(mOnDateChangedListener);
	}
	
	public void updateDate(Calendar calendar) {
		mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}
	
	/**
	 * Takes the same zero-based month that the Calendar overload passes, so March is 2.
	 */
	public void updateDate(int year, int month, int dayOfMonth) {
		mDatePicker.updateDate(year, month, dayOfMonth);
	}
	
}
