package com.selrelio.ui.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.j.horizon.R;

import java.util.Calendar;

/**
 * Year, month and day spinners side by side. Months are 0-based, as in Calendar.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	public interface OnDateChangedListener {
		void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	private final NumberPicker mYearSpinner;
	private final NumberPicker mMonthSpinner;
	private final NumberPicker mDaySpinner;
	/**
	 * Holds the shown date; the spinners only mirror it.
	 */
	private final Calendar mDate = Calendar.getInstance();
	private OnDateChangedListener mOnDateChangedListener;

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatePicker);
		// The year range comes from dp_startYear and dp_endYear, 1900 to 2100 when unset.
		mYearSpinner = addSpinner(a.getInt(R.styleable.DatePicker_dp_startYear, 1900),
				a.getInt(R.styleable.DatePicker_dp_endYear, 2100));
		a.recycle();
		// The spinner shows months 1 to 12, while mDate and the listener use 0 to 11.
		mMonthSpinner = addSpinner(1, 12);
		// setDate() cuts the maximum down to the length of the month.
		mDaySpinner = addSpinner(1, 31);
		setDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
	}

	private NumberPicker addSpinner(int min, int max) {
		NumberPicker spinner = new NumberPicker(getContext());
		spinner.setMinValue(min);
		spinner.setMaxValue(max);
		spinner.setOnValueChangedListener(this);
		addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return spinner;
	}

	/**
	 * Sets the date without telling the listener.
	 */
	public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
		setDate(year, monthOfYear, dayOfMonth);
		mOnDateChangedListener = onDateChangedListener;
	}

	public void setmOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
		mOnDateChangedListener = onDateChangedListener;
	}

	/**
	 * Tells the listener only when the date differs from the shown one, so a listener that
	 * resets the date does not call itself again.
	 */
	public void updateDate(int year, int monthOfYear, int dayOfMonth) {
		if (year != mDate.get(Calendar.YEAR) || monthOfYear != mDate.get(Calendar.MONTH)
				|| dayOfMonth != mDate.get(Calendar.DAY_OF_MONTH)) {
			setDate(year, monthOfYear, dayOfMonth);
			notifyDateChanged();
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Minus 1 turns the shown month into Calendar's 0-based one.
		setDate(mYearSpinner.getValue(), mMonthSpinner.getValue() - 1, mDaySpinner.getValue());
		notifyDateChanged();
	}

	/**
	 * A day past the month's end becomes its last day, e.g. 31 January moved to February 2015
	 * gives 28 February.
	 */
	private void setDate(int year, int monthOfYear, int dayOfMonth) {
		// Day 1 comes first, so a day past the month's end cannot roll into the next month before
		// it is clamped.
		mDate.set(year, monthOfYear, 1);
		int last = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
		mDate.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, last));
		// setValue does not call onValueChange, so bringing the spinners in line does not loop.
		mYearSpinner.setValue(year);
		mMonthSpinner.setValue(monthOfYear + 1);
		// The maximum must be set before the value: going from February to a 31st, a value set
		// first would be clamped to the old 28.
		mDaySpinner.setMaxValue(last);
		mDaySpinner.setValue(mDate.get(Calendar.DAY_OF_MONTH));
	}

	private void notifyDateChanged() {
		if (mOnDateChangedListener != null) {
			mOnDateChangedListener.onDateChanged(this, mDate.get(Calendar.YEAR),
					mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
		}
	}
}
