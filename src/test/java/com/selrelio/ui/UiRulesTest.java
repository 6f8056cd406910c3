/*
 * Exercises two custom widgets directly, without an activity. For DatePicker it checks that the
 * day is clamped to the month length and that a change is reported only when the date actually
 * differs. For PullToRefreshView it checks pulling the header: refresh, and reset on completion.
 * The pull test sends raw touch events through dispatchTouchEvent and reads child 0's top margin
 * as the header position.
 */
package com.selrelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.selrelio.ui.datepicker.DatePicker;
import com.selrelio.ui.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UiRulesTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void datePickerCutsTheDayToTheMonthAndTellsOnlyChanges() {
		DatePicker picker = new DatePicker(ctx, null);
		final List<Integer> told = new ArrayList<Integer>();
		// Starts at month index 0, day 31. The listener records year, month index and day in that
		// order.
		picker.init(2015, 0, 31, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				told.addAll(Arrays.asList(year, monthOfYear, dayOfMonth));
			}
		});
		// The second child is taken as the month spinner. Its value 2 is reported as month index
		// 1, so the spinner counts from 1.
		NumberPicker month = (NumberPicker) picker.getChildAt(1);
		month.setValue(2);
		// NumberPicker.setValue does not call the change listener, so onValueChange is called
		// directly with the old and new values.
		picker.onValueChange(month, 1, 2);
		// Day 31 in month index 1 of 2015 is cut to 28, that month's last day.
		assertEquals(Arrays.asList(2015, 1, 28), told);
		told.clear();
		// Setting the date the picker already holds reports nothing.
		picker.updateDate(2015, 1, 28);
		assertTrue(told.isEmpty());
		// 2016 is a leap year, so day 30 in month index 1 becomes 29. That differs from the held
		// date, so it is reported.
		picker.updateDate(2016, 1, 30);
		assertEquals(Arrays.asList(2016, 1, 29), told);
	}

	@Test
	public void pullingPastTheHeaderRefreshesUntilComplete() {
		PullToRefreshView view = new PullToRefreshView(ctx, null);
		view.addView(new GridView(ctx));
		// The view is built without XML, so the GridView is added by hand. The protected
		// onFinishInflate, which the framework only calls after inflation, is invoked through
		// reflection.
		ReflectionHelpers.callInstanceMethod(view, "onFinishInflate");
		final int[] refreshes = { 0 };
		view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView v) {
				refreshes[0]++;
			}
		});
		// A pull to 50 fires no refresh and leaves the margin at -60.
		drag(view, 50);
		assertEquals(0, refreshes[0]);
		assertEquals(-60, headerMargin(view));
		// A pull to 200 fires exactly one refresh, and the margin stays at 0 while refreshing.
		drag(view, 200);
		assertEquals(1, refreshes[0]);
		assertEquals(0, headerMargin(view));
		// Completing the refresh moves the margin back to -60.
		view.onHeaderRefreshComplete("now");
		assertEquals(-60, headerMargin(view));
	}

	private static void drag(PullToRefreshView view, float toY) {
		// Sends a down at y 0, moves to 10 and then to toY, and an up at toY, all at x 0 and event
		// time 0.
		float[] ys = { 0, 10, toY, toY };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 0, ys[i], 0));
		}
	}

	private static int headerMargin(PullToRefreshView view) {
		return ((LinearLayout.LayoutParams) view.getChildAt(0).getLayoutParams()).topMargin;
	}
}
