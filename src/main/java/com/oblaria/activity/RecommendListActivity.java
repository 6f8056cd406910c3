/*
 * Requests the same recommended-friend list as the radar screen but lays it out as swipeable pages
 * of a ViewPager, each page a ListView of at most 12 rows, with an underline indicator. The
 * network callback rebuilds one page view per block of 12 entries, gives each its own
 * SampleAdapter, and installs a new ListPagerAdapter over the shared childViews list. A tap on a
 * row reads the bean from that page's adapter and opens the user's home page. onResume updates the
 * score display and refetches once when a preference flag is set.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.ui.viewpager.UnderlinePageIndicator;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class RecommendListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ViewPager mPager;
	/**
	 * Page views for the pager; the list object is reused across loads and handed to each new
	 * ListPagerAdapter, which reads it directly.
	 */
	private List<View> childViews;
	private TextView answerScore;
	public static final int USERDETAIL = 3;

	private ICallBack recommendCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			if (RecommendListActivity.this == null) {
				return;
			}
			UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;
			List<UserAttentionInfoBean> data = uaResBean.getFuserList();
			MyLog.log("updateUI", "size:" + (data == null ? 0 : data.size()));
			if (childViews == null) {
				childViews = new ArrayList<View>();
			}
			// Old page views are detached from the pager before the result is checked, so they are
			// gone even when the new list is empty.
			mPager.removeAllViews();
			if (data == null || data.size() <= 0) {
				return;
			}
			LayoutInflater inflater = LayoutInflater
					.from(RecommendListActivity.this);
			// Ceiling division by the page size: 25 entries give 2 full pages plus 1 for the
			// remainder, 3 in all; 24 entries give exactly 2.
			int count = data.size() / 12;
			if (data.size() % 12 != 0) {
				count++;
			}
			childViews.clear();
			for (int i = 0; i < count; i++) {
				View view = inflater.inflate(R.layout.recommend_page_item, null);
				childViews.add(view);
				ListView listview = (ListView) view.findViewById(R.id.list);
				SampleAdapter adapter = new SampleAdapter(
						RecommendListActivity.this);
				// The last page takes whatever remains, so 25 entries split as 0–12, 12–24 and
				// 24–25; other pages take exactly 12.
				if (i == (count - 1)) {
					// addAll on SampleAdapter clears first, then copies the sublist's items into
					// the adapter's own storage.
					adapter.addAll(data.subList(i * 12, data.size()));
				} else {
					adapter.addAll(data.subList(i * 12, i * 12 + 12));
				}
				listview.setAdapter(adapter);
				// One listener serves every page; it finds the right adapter through the clicked
				// list itself.
				listview.setOnItemClickListener(RecommendListActivity.this);
				listview.setEmptyView(view.findViewById(R.id.recent_empty));
			}
			ListPagerAdapter adapter = new ListPagerAdapter(childViews);
			mPager.setAdapter(adapter);
			// The indicator is rebound on each load so it follows the newly set adapter's page
			// count.
			UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
			indicator.setViewPager(mPager);
			indicator.setFades(false);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_list);
		((TextView) findViewById(R.id.ivTitleName))
				.setText(R.string.custom_title_recommend);
		((TextView) findViewById(R.id.title_name_en))
				.setText(R.string.custom_title_recommend_en);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);

		answerScore = (TextView) findViewById(R.id.answerScore);
		answerScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RecommendListActivity.this,
						ScoreBoardActivity.class));
			}
		});

		mPager = (ViewPager) findViewById(R.id.pager);
		fetchRecommendFriends();

	}

	@Override
	protected void onResume() {
		super.onResume();
		answerScore.setText(String.valueOf(PreferenceUtils
				.getPrefInt(this, "jifen", 0)));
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

	/**
	 * Serves prebuilt page views; each view is both what is added to the container and the key
	 * object, so isViewFromObject is an identity check.
	 */
	public class ListPagerAdapter extends PagerAdapter {

		private List<View> childViews;

		public ListPagerAdapter(List<View> childViews) {
			this.childViews = childViews;
		}

		@Override
		public int getCount() {
			return childViews == null ? 0 : childViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the page view to the pager and returns that same view as the key, which
			// isViewFromObject then matches.
			container.addView(childViews.get(position));
			return childViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The shared list can shrink when a reload clears and refills it, so positions past
			// its end are skipped instead of indexing out of bounds.
			if (position < childViews.size()) {
				container.removeView(childViews.get(position));
			}
		}

		@Override
		public void notifyDataSetChanged() {
			MyLog.log("updateUI", "size:" + childViews.size());
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Row adapter for one page; resource id 0 is passed because getView inflates its own row
	 * layout.
	 */
	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {

		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Tag tag;
			// Views are looked up and the Roboto-Light typeface is loaded only when a row is first
			// inflated; recycled rows reuse the Tag stored on them.
			if (convertView == null) {

				convertView = LayoutInflater.from(RecommendListActivity.this)
						.inflate(R.layout.friend_list_row, null);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				tag.percent = (TextView) convertView.findViewById(R.id.percent);
				Typeface typeface = Typeface.createFromAsset(getContext()
						.getAssets(), "fonts/Roboto-Light.ttf");
				tag.percent.setTypeface(typeface);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}
			String path = getItem(position).getPath();
			// A null or empty path shows the default portrait; otherwise the image is loaded from
			// the server base URL plus the path.
			if (path != null && !path.equals("")) {
				ImageUtils.loadLogo(HttpConnManager.URL_BASE
						+ getItem(position).getPath(), tag.icon);
			} else {
				tag.icon.setImageResource(R.drawable.portrait);
			}
				tag.title.setText(getItem(position).getRealname());
				tag.subtitle.setText(getItem(position).getNote());
				// The answer percentage goes through Utils.getIntValueStr before display.
				tag.percent.setText(Utils.getIntValueStr(getItem(position).getAnswerPercent()));
			return convertView;
		}

		@Override
		public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
			if (collection != null) {
				clear();
				super.addAll(collection);
			}
		}

		class Tag {
			ImageView icon;
			TextView title;
			TextView subtitle;
			TextView percent;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is relative to the clicked page's list, so it indexes that page's adapter, not
		// the full result.
		SampleAdapter adapter = (SampleAdapter) parent.getAdapter();
		UserAttentionInfoBean bean = adapter.getItem(position);
		Intent in = new Intent(this, OtherHomePageActivity.class);
		in.putExtra("UserAttentionInfoBean", bean);
		this.startActivityForResult(in, USERDETAIL);
	}
}
