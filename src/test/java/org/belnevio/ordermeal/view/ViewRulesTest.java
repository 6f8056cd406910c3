/*
 * Robolectric tests of the custom views' geometry and touch rules. Each view is built in code with
 * an explicit layout or measure size, so no layout file is inflated. The views are driven through
 * onTouchEvent, dispatchTouchEvent and direct onLayout and onDraw calls. Callbacks and drawing
 * calls are recorded into lists that the assertions then read.
 */
package org.belnevio.ordermeal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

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
		// Laying the bar out at 200x200 puts its centre at (100,100), which the touch points below
		// are placed around.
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
		// Three o'clock, six and nine must give 25, 50 and 75 of the maximum 100, a quarter per
		// quarter turn clockwise from twelve. The touch at the centre must report nothing.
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
			// Shares of 0 and 50 give the two users different values to place on the radar.
			u.setAnswerPercent(String.valueOf(i * 50));
			users.add(u);
		}
		radar.setData(users);
		final List<String> drawn = new ArrayList<String>();
		// This canvas records only circles and texts, in draw order, so the order of dots against
		// names can be checked without looking at pixels.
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

	/**
	 * Each action is sent through dispatchTouchEvent at its own point, so the view's interception
	 * and its touch handling both run.
	 */
	private static void touch(View v, int[] actions, float[][] points) {
		for (int i = 0; i < actions.length; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], points[i][0], points[i][1], 0));
		}
	}

	@Test
	public void pictureGalleryLaysOutALoneCardAndTakesATapAfterACancelledDrag() {
		Context c = RuntimeEnvironment.getApplication();
		GalleryView gallery = new GalleryView(c);
		final List<Integer> clicked = new ArrayList<Integer>();
		gallery.setSelectionClickListener(new GalleryView.OnSelectionClickListener() {
			@Override
			public void onSelectionClick(int selection) {
				clicked.add(selection);
			}
		});
		// One 100x100 card in a 300x300 gallery, which the measure and layout below fix.
		gallery.addView(new View(c), 100, 100);
		int spec = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
		gallery.measure(spec, spec);
		gallery.layout(0, 0, 300, 300);
		// a drag the system cancels, then a tap on the card (centred: 100..200)
		touch(gallery, new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL,
				MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP },
				new float[][] { { 110, 50 }, { 190, 50 }, { 190, 50 }, { 110, 50 }, { 110, 50 } });
		// Only the tap may count. The cancelled drag must neither click nor leave a drag state
		// that swallows the next down and up, and the lone card must be selection 0.
		assertEquals("[0]", clicked.toString());
	}

	@Test
	public void circleTurnedByTwoDragsKeepsTheFirstTurn() {
		Context c = RuntimeEnvironment.getApplication();
		ProgressViewGroup group = new ProgressViewGroup(c);
		// The second child added is the one whose position is checked.
		group.addView(new View(c), 20, 20);
		View dot = new View(c);
		group.addView(dot, 20, 20);
		int spec = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
		group.measure(spec, spec);
		// twelve o'clock to three o'clock, lifted; then a new drag that has not turned yet
		touch(group, new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP },
				new float[][] { { 100, 10 }, { 190, 100 }, { 190, 100 } });
		// onLayout is called directly after the touches so the children are placed by the current
		// turn.
		group.onLayout(true, 0, 0, 200, 200);
		int turned = dot.getLeft();
		touch(group, new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE },
				new float[][] { { 100, 190 }, { 100, 190 } });
		group.onLayout(true, 0, 0, 200, 200);
		// The second drag's down and move are at the same point, so it has not turned. The dot
		// must stay where the first drag left it.
		assertEquals(turned, dot.getLeft());
		// A quarter turn clockwise from twelve must have moved the dot right of the centre at 100.
		assertTrue(turned > 100);
	}

	@Test
	public void pageDotsFollowACountChange() {
		PositionView dots = new PositionView(RuntimeEnvironment.getApplication());
		dots.setPosition(3, 0);
		// Going from three pages to two must remove a dot rather than keep the old count.
		dots.setPosition(2, 1);
		assertEquals(2, dots.getChildCount());
	}

	@Test
	public void ringsWithoutATextDraw() {
		ProgressView rings = new ProgressView(RuntimeEnvironment.getApplication());
		int spec = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
		rings.measure(spec, spec);
		rings.layout(0, 0, 400, 400);
		// no text attribute and no setText: the rings are drawn without a text
		rings.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
	}
}
