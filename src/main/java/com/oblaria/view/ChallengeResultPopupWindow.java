/*
 * Builds the popup for challenge results: a dimmed full-screen window whose ViewPager pages
 * through the result list, with a SeekBar scrubbing across the same indexes. The two controls
 * update each other through their listeners, and user drags are filtered so that programmatic
 * changes don't echo back. The caller opens it at a chosen page with showPopWindow and closes it
 * with dismissPopWindow.
 */
package com.oblaria.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.j.horizon.R;

import java.util.List;

import org.belnevio.ordermeal.view.AnswerResultPagerAdapter;

/**
 * 答题结果
 */
public class ChallengeResultPopupWindow extends PopupWindow {
	private Activity activity = null;
	private View view = null;
	private View vPopupWindow;
	private ViewPager mPager;
	private SeekBar seekBar;
	private List<AnswerResultWheelInfoBean> wheelInfoList;

	/**
	 * Same popup as the answer wheel, built on the same layout and adapter.
	 */
	public ChallengeResultPopupWindow(Activity act, View pView,
			List<AnswerResultWheelInfoBean> wheelInfoList) {
		super(act);
		activity = act;
		view = pView;
		this.wheelInfoList = wheelInfoList;
		// The whole view tree is built here, and init needs a non-null list because it reads its
		// size.
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = inflater
				.inflate(R.layout.answer_wheel_pop, null, false);
		// 设置弹出窗体的View
		this.setContentView(vPopupWindow);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体背景
		this.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#88000000")));
		// 设置动画
		this.setAnimationStyle(R.style.menu_PopupAnimation);

		mPager = (ViewPager) vPopupWindow.findViewById(R.id.pager);
		/**
		 * 给ViewPager设置adapter
		 */
		mPager.setAdapter(new AnswerResultPagerAdapter(activity,
				wheelInfoList));
		/**
		 * 当ViewPager的page滑动的时候的监听事件对象
		 */
		mPager.setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// The seek bar is found a few lines below. It exists before any page change can
				// happen, because paging needs the popup to be shown.
				ChallengeResultPopupWindow.this.seekBar.setProgress(arg0);
			}
		});
		seekBar = (SeekBar) vPopupWindow.findViewById(R.id.answer_wheel_seekbar);
		// With n results, the seek bar steps from 0 to n-1, one step per page; 3 results give a
		// max of 2.
		seekBar.setMax(wheelInfoList.size() - 1);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only drags by the user move the pager. Progress set from the page listener
				// arrives with fromUser false and is ignored.
				if (fromUser) {
					if (null != wheelInfoList) {
						mPager.setCurrentItem(seekBar.getProgress());
					}
				}
			}
		});
	}

	public void showPopWindow(int position) {
		// The popup is anchored to the bottom of the window that holds view, and then the pager
		// jumps to position.
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		mPager.setCurrentItem(position);
	}

	public void dismissPopWindow() {
		if (this.isShowing()) {
			this.dismiss();
		}
	}
}
