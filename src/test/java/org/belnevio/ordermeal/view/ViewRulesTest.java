package org.belnevio.ordermeal.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The manifest names com.selrelio.app.XXApp; a plain Application until that class exists.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewRulesTest {

	@Test
	public void touchOnTheRingSetsProgressClockwiseFromTheTop() {
		CircularSeekBar bar = new CircularSeekBar(RuntimeEnvironment.getApplication(), null);
		bar.layout(0, 0, 200, 200);
		final List<Integer> seen = new ArrayList<Integer>();
		bar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
			@Override
			public void onProgressChange(CircularSeekBar view, int newProgress) {
				seen.add(newProgress);
			}
		});
		// ring radius 200/2 - bar width 10 = 90: three o'clock, six o'clock, nine o'clock, then the centre
		float[][] points = { { 190, 100 }, { 100, 190 }, { 10, 100 }, { 100, 100 } };
		for (float[] p : points) {
			bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
		}
		assertEquals("[25, 50, 75]", seen.toString());
		assertEquals(100, bar.getMaxProgress());
	}
}
