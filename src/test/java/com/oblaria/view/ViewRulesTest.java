/*
 * Checks three view rules in isolation: where FlowLayout places a child that does not fit in a
 * row, how DrawView turns slice percents into arc angles, and that dragging
 * ChallengeResultPopupWindow's seek bar moves its pager. Each view is built directly under a plain
 * Application, with no server.
 */
package com.oblaria.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.SeekBar;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.j.horizon.R;
import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.oblaria.bean.WheelPaintInfoBean;
import com.oblaria.util.DrawView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The manifest names com.selrelio.app.XXApp; a plain Application until that class exists.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewRulesTest {

	@Test
	public void flowLayoutWrapsTheChildThatWouldPassTheRightEdge() {
		FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
		for (int i = 0; i < 3; i++) {
			FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(40, 20);
			// Width 40 plus left margin 10 is the 50 px a child takes; top margin 5 plus height 20
			// makes a 25 px row.
			lp.setMargins(10, 5, 0, 0);
			flow.addView(new View(RuntimeEnvironment.getApplication()), lp);
		}
		// each child takes 50 px, so two fill the 100 px row exactly and the third wraps
		flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 100, flow.getMeasuredHeight());
		// Two rows of 25 px each.
		assertEquals(50, flow.getMeasuredHeight());
		// The third child starts the second row at its left margin of 10 and at 25 + 5 = 30 from
		// the top.
		int[][] leftTop = { { 10, 5 }, { 60, 5 }, { 10, 30 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(leftTop[i][0], flow.getChildAt(i).getLeft());
			assertEquals(leftTop[i][1], flow.getChildAt(i).getTop());
		}
	}

	@Test
	public void drawViewTurnsPercentsIntoArcsWithTwoDegreeGaps() {
		List<WheelPaintInfoBean> list = new ArrayList<WheelPaintInfoBean>();
		for (int p : new int[] { 50, 30, 20 }) {
			WheelPaintInfoBean b = new WheelPaintInfoBean();
			b.setPercents(p);
			list.add(b);
		}
		new DrawView(RuntimeEnvironment.getApplication()).setInfoList(list);
		// (360 - 2 * 3) / 100 = 3.54 degrees a percent, sweeps truncated; starts wrap past 360
		int[][] startSweep = { { 270, 177 }, { 89, 106 }, { 197, 70 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(startSweep[i][0], list.get(i).getStartAngle());
			// getEndAngle holds the sweep, not an end angle.
			assertEquals(startSweep[i][1], list.get(i).getEndAngle());
		}
		// with no slice it still draws
		DrawView empty = new DrawView(RuntimeEnvironment.getApplication());
		empty.setInfoList(new ArrayList<WheelPaintInfoBean>());
		// Passes as long as drawing an empty list throws nothing.
		empty.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void challengeResultSeekBarDraggedToTheEndShowsTheLastPage() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		List<AnswerResultWheelInfoBean> wheels = new ArrayList<AnswerResultWheelInfoBean>();
		for (int i = 0; i < 5; i++) {
			// Five result pages, each with one question and one answer at 100 percent.
			wheels.add(JsonUtils.fromJson("{number:'1',question:'q',rightOrder:'1',qtid:'1',answers:[{answer:'a',order:'1',answerPercent:'100'}]}",
					AnswerResultWheelInfoBean.class));
		}
		View popup = new ChallengeResultPopupWindow(a, a.getWindow().getDecorView(), wheels).getContentView();
		SeekBar bar = (SeekBar) popup.findViewById(R.id.answer_wheel_seekbar);
		bar.setProgress(4);
		// The listener is called with fromUser true, as a drag would report it.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 4, true);
		// Progress 4 on five pages maps to page index 4, the last one.
		assertEquals(4, ((ViewPager) popup.findViewById(R.id.pager)).getCurrentItem());
	}
}
