package org.belnevio.ordermeal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.oblaria.bean.UserAttentionInfoBean;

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

	@Test
	public void radarDrawsTheNamesOverEveryDot() {
		RatarView radar = new RatarView(RuntimeEnvironment.getApplication(), null);
		radar.layout(0, 0, 300, 300);
		List<UserAttentionInfoBean> users = new ArrayList<UserAttentionInfoBean>();
		for (int i = 0; i < 2; i++) {
			UserAttentionInfoBean u = new UserAttentionInfoBean();
			u.setRealname("u" + i);
			u.setAnswerPercent(String.valueOf(i * 50));
			users.add(u);
		}
		radar.setData(users);
		final List<String> drawn = new ArrayList<String>();
		radar.onDraw(new Canvas() {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				drawn.add("dot");
			}

			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		// no dot comes after the first name, so none covers a name
		assertTrue(drawn.toString(), drawn.lastIndexOf("dot") < drawn.indexOf("u0"));
	}
}
