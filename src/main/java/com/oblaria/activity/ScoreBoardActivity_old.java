/*
 * Shows a score ranking in a plain ListView, with a pair of tabs that each request a ranking for
 * the stored account. Checking the "my score" tab in onCreate sends the first request. Both tab
 * requests deliver their results to myScoreCallback, which clears and refills a single
 * SampleAdapter. A score-detail view opens ScoreDetailActivity.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.ScoreBean;
import com.oblaria.bean.ScoreResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.utils.HttpConnManager;

/**
 * 成绩排行榜
 */
public class ScoreBoardActivity_old extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	/**
	 * 控件容器
	 */
	private ListView mListView;
	private RadioGroup radioGroup;
	private RadioButton myScore;
	private RadioButton totalScore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views below are looked up directly in the activity layout, not in a list header.
		setContentView(R.layout.activity_scoreboard_old);

		mListView = (ListView) findViewById(R.id.list);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		myScore = (RadioButton)findViewById(R.id.myscore);
		totalScore = (RadioButton)findViewById(R.id.totalscore);
		radioGroup.setOnCheckedChangeListener(this);
		// Runs after the listener is registered, so this check triggers getMyScoreOrder at once.
		radioGroup.check(R.id.myscore);
		findViewById(R.id.scoreDetail).setOnClickListener(this);
	}

	/**
	 * Sends the stored account (empty string when unset) to the my-score ranking endpoint.
	 */
	private void getMyScoreOrder() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getMyScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, ScoreBoardActivity_old.class, rb, null, myScoreCallback, true,
				ScoreResBean.class);
	}
	/**
	 * Requests the overall ranking; its result is delivered to the same myScoreCallback as the
	 * my-score request.
	 */
	private void getScoreOrder() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, ScoreBoardActivity_old.class, rb, null, myScoreCallback, true,
				ScoreResBean.class);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == radioGroup) {
			switch(checkedId) {
			case R.id.myscore:
				getMyScoreOrder();
				break;
			case R.id.totalscore:
				getScoreOrder();
				break;
			}
		}
	}

	/**
	 * The plain ListView has no header, so getAdapter returns the SampleAdapter itself and can be
	 * cast directly; the first response creates it, later ones clear it and add the new rows.
	 */
	private ICallBack myScoreCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			ScoreResBean scoreResBean = (ScoreResBean) resbean;
			if (scoreResBean.getScorelist() != null) {

				SampleAdapter sampleAdapter = (SampleAdapter) mListView.getAdapter();
				if (sampleAdapter == null) {
					sampleAdapter = new SampleAdapter(ScoreBoardActivity_old.this);
					mListView.setAdapter(sampleAdapter);
					sampleAdapter.addAll(scoreResBean.getScorelist());
				} else {
					sampleAdapter.clear();
					sampleAdapter.addAll(scoreResBean.getScorelist());
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.scoreDetail:
			Intent in = new Intent(this, ScoreDetailActivity.class);
			startActivity(in);
			break;

		default:
			break;
		}
		
	}


	/**
	 * Passes resource 0 to the base class because getView inflates its own row layout.
	 */
	public class SampleAdapter extends ArrayAdapter<ScoreBean> {
		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag;
			// Inflates a row once and keeps its child views in a Tag for recycling; no row number
			// is filled in this variant.
			if (convertView == null) {
				convertView = LayoutInflater.from(ScoreBoardActivity_old.this).inflate(R.layout.scoreboard_list_row,
						parent, false);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				tag.percent = (TextView) convertView.findViewById(R.id.percent);
				tag.upDown = (ImageView) convertView.findViewById(R.id.updown);

				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}
			ScoreBean bean = getItem(position);
	
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(), tag.icon);
			tag.title.setText(bean.getRealname());
			tag.percent.setText(bean.getScore());

			// billboardstate must be a numeric string: 0 shows keep, 1 up, 2 down.
			switch (Integer.parseInt(bean.getBillboardstate())) {
			case 0:
				tag.upDown.setImageResource(R.drawable.keep);
				break;
			case 1:
				tag.upDown.setImageResource(R.drawable.up);
				break;
			case 2:
				tag.upDown.setImageResource(R.drawable.down);
				break;
			}
			return convertView;
		}

		class Tag {
			ImageView icon;
			TextView title;
			TextView subtitle;
			TextView percent;
			ImageView upDown;
		}
	}

}
