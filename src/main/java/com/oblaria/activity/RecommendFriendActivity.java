/*
 * Fetches recommended friends for the account stored in preferences, sorts them by answer
 * percentage from highest to lowest, and shows them on a rotating radar view in pages of up to
 * maxDisplaySize entries. The network callback stores the list, then calls onClick to show the
 * first page and builds the rotation animator. onClick also serves the refresh button: it moves a
 * window of startIndex and lastIndex forward and wraps to the start at the end. Radar taps map a
 * position within the page back into data and open the user's home page. onResume refreshes the
 * score and refetches once when a preference flag is set.
 */
package com.oblaria.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.view.FloatActionButton;
import org.belnevio.ordermeal.view.RatarView;

public class RecommendFriendActivity extends BaseActivity implements
		RatarView.ItemClickListener, View.OnClickListener {

	private RatarView ratarView;
	private ObjectAnimator animator;
	private List<UserAttentionInfoBean> data;
	private TextView answerScore;
	private FloatActionButton fabButton;
	/**
	 * startIndex and lastIndex bound the page now on the radar as data[startIndex, lastIndex);
	 * lastIndex is also where the next page begins.
	 */
	private int startIndex;
	private int lastIndex;

	public static final int USERDETAIL = 3;

	/**
	 * Replaces data with the server list on each load; a null list leaves the previous data and
	 * page untouched.
	 */
	private ICallBack recommendCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			if (RecommendFriendActivity.this == null) {
				return;
			}
			UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;
			data = uaResBean.getFuserList();
			if (data == null) {
				return;
			}
			// highest answer percentage first
			Collections.sort(data, new Comparator<UserAttentionInfoBean>() {
				@Override
				public int compare(UserAttentionInfoBean lhs,
						UserAttentionInfoBean rhs) {
					// Passing rhs first gives descending order, so 80.5 sorts before 55; an answer
					// percent that Float.parseFloat cannot read throws and stops the sort.
					return Float.compare(Float.parseFloat(rhs.getAnswerPercent()),
							Float.parseFloat(lhs.getAnswerPercent()));
				}
			});
			for (UserAttentionInfoBean bean : data) {
				L.i("data", bean.getAnswerPercent());
			}
			MyLog.log("updateUI", "size:" + (data == null ? 0 : data.size()));
			if (data.size() > 0) {
				// Shows a page straight after loading; because lastIndex keeps its old value, a
				// reload continues from there unless it is past the new list's end, in which case
				// it wraps to 0.
				onClick(fabButton);
				ratarView.setVisibility(View.VISIBLE);
				// The animator only exists once data has arrived, which is why onStart and onStop
				// check it for null.
				buildAnimator();
				animator.start();
			}
		}
	};

	/**
	 * Upper limit of entries placed on the radar at once.
	 */
	private int maxDisplaySize = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_friend);
		((TextView) findViewById(R.id.ivTitleName))
				.setText(R.string.custom_title_recommend);
		((TextView) findViewById(R.id.title_name_en))
				.setText(R.string.custom_title_recommend_en);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);

		answerScore = (TextView) findViewById(R.id.answerScore);
		answerScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RecommendFriendActivity.this,
						ScoreBoardActivity.class));
			}
		});

		ratarView = (RatarView) findViewById(R.id.ratarView);
		ratarView.setOnItemClick(this);

		fabButton = new FloatActionButton.Builder(this)
				.withDrawable(
						getResources()
								.getDrawable(
										R.drawable.floating_action_button_ic_action_content_refresh))
				.withButtonColor(Color.RED).withGravity(Gravity.TOP | Gravity.RIGHT)
				.withMargins(0, 100, 12, 0).create();
		fabButton.setOnClickListener(this);

		// First load; later loads come from onResume when the flag is set.
		fetchRecommendFriends();
	}

	@Override
	protected void onResume() {
		super.onResume();
		answerScore.setText(String.valueOf(PreferenceUtils
				.getPrefInt(this, "jifen", 0)));
		// The flag is cleared right after the request is issued, so each time it is set it causes
		// only one refetch.
		if (PreferenceUtils.getPrefBoolean(this,
				"flag_recomd_friend_update", false)) {
			fetchRecommendFriends();
			PreferenceUtils.setPrefBoolean(this,
					"flag_recomd_friend_update", false);
		}
	}

	private void fetchRecommendFriends() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/recommendFriends");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this,
				"account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				RecommendListActivity.class, rb, null, recommendCallback,
				true, UserAttentionResBean.class);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (animator != null) {
			animator.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (animator != null) {
			animator.cancel();
		}
	}

	private void buildAnimator() {
		// A reload replaces the running animator, which is cancelled first.
		if (animator != null) {
			animator.cancel();
		}
		// ObjectAnimator drives the view's "angle" property from 360 down to 0, one turn every
		// 240000 ms (4 minutes), restarting at 360 forever with constant speed.
		animator = ObjectAnimator.ofFloat(ratarView, "angle", 360f, 0f);
		animator.setDuration(240 * 1000);
		animator.setRepeatCount(ObjectAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void onItemClick(int which) {
		if (data != null) {
			L.i("data", "startIndex:" + startIndex + ", which:" + which);
			// which counts within the current page, so with startIndex 12 a tap on item 3 opens
			// data entry 15; the range check skips positions outside the list.
			int index = startIndex + which;
			if (index >= 0 && index < data.size()) {
				UserAttentionInfoBean bean = data.get(startIndex + which);
				Intent in = new Intent(this, OtherHomePageActivity.class);
				in.putExtra("UserAttentionInfoBean", bean);
				this.startActivityForResult(in, USERDETAIL);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (data != null) {
			int size = data.size();
			// Wraps to the first page once the previous page reached the end; for 30 entries,
			// clicks show 0–12, 12–24, 24–30, then 0–12 again.
			if (lastIndex >= size) {
				lastIndex = 0;
			}
			startIndex = lastIndex;
			lastIndex = lastIndex + maxDisplaySize > size ? size : lastIndex
					+ maxDisplaySize;
			// subList is a view backed by data, so the radar sees the same objects without
			// copying.
			List<UserAttentionInfoBean> subList = data.subList(startIndex,
					lastIndex);
			ratarView.setData(subList);
			L.i("data", "subList:" + subList.size() + ", data:" + size);
		}
	}
}
