/*
 * Shows the account's score ranking in a list whose header holds a pair of ranking tabs, the
 * user's own rank, score and portrait, and an auto-scrolling image carousel. onCreate builds the
 * header and starts two background requests: one for carousel images and one for the usernames
 * this account follows. When the follow list arrives, the "my score" tab is checked, and that
 * fires the first ranking request. Ranking callbacks refill the shared SampleAdapter. Its rows
 * mark followed users with an icon and highlight rows based on the checked tab. Carousel data is
 * also written to a private file and read back from it.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.CarouseldiagramBean;
import com.oblaria.bean.CarouseldiagramListBean;
import com.oblaria.bean.ScoreBean;
import com.oblaria.bean.ScoreResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.selrelio.activity.BaseActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.adapter.ImagePagerAdapter;
import com.selrelio.ui.viewpager.AutoScrollViewPager;
import com.selrelio.ui.viewpager.FixedUnderlinePageIndicator;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.PullToZoomListView;

/**
 * 成绩排行榜
 */
public class ScoreBoardActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {


	private FixedUnderlinePageIndicator pageIndicator;
	private AutoScrollViewPager autoScrollViewPage;
	/**
	 * Image addresses shown by the carousel; updateCarouseData creates the list on first use and
	 * appends to it.
	 */
	private List<String> imageIdList;
	/**
	 * 控件容器
	 */
	private PullToZoomListView mListView;
	private ImageView portrait;

	/**
	 * 排名
	 */
	private TextView no;

	/**
	 * 积分总数
	 */
	private TextView score;

	/**
	 * 登陆帐号
	 */
	private String account;
	private RadioGroup radioGroup;
	private RadioButton myScore;
	private RadioButton totalScore;
	/**
	 * Underline view that onCheckedChanged moves horizontally under whichever tab is checked.
	 */
	private View indicator;
	/**
	 * Usernames followed by this account, filled by fetchIFollowing; SampleAdapter checks
	 * membership here to decide whether a row gets the friend mark.
	 */
	private List<String> friends = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here and reused by both ranking requests and by the own-row matching in
		// myScoreCallback and SampleAdapter; empty when nothing is stored.
		account = PreferenceUtils.getPrefString(this, "account", "");
		setContentView(R.layout.activity_scoreboard);

		mListView = (PullToZoomListView) findViewById(R.id.listview);
		mListView.setEnableZoom(false);
		View headerView = getLayoutInflater().inflate(R.layout.activity_scoreboard_header, null, false);
		mListView.setHeaderView(headerView);
		// An adapter is attached before any data arrives, so the ranking callbacks normally take
		// the branch that reuses and refills the existing adapter.
		mListView.setAdapter(new SampleAdapter(this));
		indicator = headerView.findViewById(R.id.indicator);
		radioGroup = (RadioGroup) headerView.findViewById(R.id.radioGroup);
		myScore = (RadioButton) headerView.findViewById(R.id.myscore);
		totalScore = (RadioButton) headerView.findViewById(R.id.totalscore);
		// Must be registered before fetchIFollowing checks myScore, or the first ranking request
		// would never be sent.
		radioGroup.setOnCheckedChangeListener(this);
		headerView.findViewById(R.id.scoreDetail).setOnClickListener(this);
		portrait = (ImageView) headerView.findViewById(R.id.portrait);
		no = (TextView) headerView.findViewById(R.id.no);
		score = (TextView) headerView.findViewById(R.id.score);
		autoScrollViewPage = (AutoScrollViewPager) headerView.findViewById(R.id.guide_gallery);
		pageIndicator = (FixedUnderlinePageIndicator) headerView
				.findViewById(R.id.pageIndicator);
		// No tab is checked here; the first ranking load waits for fetchIFollowing's callback.
		loadData();
		fetchIFollowing();
	}

	/**
	 * Asks for the accounts this user follows and records their usernames in friends before the
	 * first ranking load.
	 */
	private void fetchIFollowing() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getAttention");

		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, getClass(), rb, null, new ICallBack() {

			@Override
			public void updateUI(Object resbean) {
				UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;
				List<UserAttentionInfoBean> infobeans = uaResBean.getFuserList();
				if (infobeans != null) {
					for (UserAttentionInfoBean bean : infobeans) {
						friends.add(bean.getFusername());
						MyLog.log("friends", "friend " + bean.getFusername());
					}
				}
				// Checking the tab only after friends is filled means the first ranking rows are
				// drawn with their friend marks already known.
				myScore.setChecked(true);
			}

		}, true, UserAttentionResBean.class);
	}

	/**
	 * Latest carousel data, set from the network response or from the cached file, and serialized
	 * by carouseDiagramCacheRunnable.
	 */
	private CarouseldiagramListBean carouseldiagramListBean;

	/**
	 * Requests carousel data, using mCallback for the response; the second callback instead
	 * rebuilds the carousel from the file that carouseDiagramCacheRunnable writes.
	 */
	private void loadData() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/carouseldiagram/infos/A1002");
		AsyncTaskUtil.getInstance().executeInterface(this, FriendListActivity.class, rb, null, mCallback,
				new ICallBack() {

					@Override
					public void updateUI(Object resbean) {

						// Reads the cached JSON line by line; a missing file is caught and leaves
						// sb empty.
						StringBuffer sb = new StringBuffer();
						try {
							FileInputStream in = openFileInput("carouse_diagram_A002");
							BufferedReader br = new BufferedReader(new InputStreamReader(in));
							String tmpLine = null;
							while ((tmpLine = br.readLine()) != null) {
								sb.append(tmpLine);
							}
							br.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						String data = sb.toString();
						// An empty read (no cache yet) skips parsing, so the carousel is left
						// untouched.
						if (data.length() > 0) {
							carouseldiagramListBean = (CarouseldiagramListBean) JsonUtils.fromJson(data,
									CarouseldiagramListBean.class);
							updateCarouseData();
						}

					}
				}, true, CarouseldiagramListBean.class);

	}

	/**
	 * Serializes carouseldiagramListBean to JSON and writes it to the private file that loadData's
	 * second callback reads; MODE_PRIVATE replaces any earlier content.
	 */
	private Runnable carouseDiagramCacheRunnable = new Runnable() {

		@Override
		public void run() {
			String content = JsonUtils.toJson(carouseldiagramListBean);
			OutputStream os = null;
			try {
				os = openFileOutput("carouse_diagram_A002", MODE_PRIVATE);
				os.write(content.getBytes());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
					}
				}
			}

		}
	};

	/**
	 * Handles the network response: stores the bean, writes the cache in the background through
	 * AsyncTask.execute, and updates the carousel right away without waiting for the write.
	 */
	public ICallBack mCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			carouseldiagramListBean = (CarouseldiagramListBean) resbean;
			AsyncTask.execute(carouseDiagramCacheRunnable);
			updateCarouseData();
		}
	};
	/**
	 * Appends every image of the current bean to imageIdList. The first non-empty call creates the
	 * looping pager, starts auto-scroll every 2000 ms and binds the indicator. Later calls only
	 * notify the existing adapter.
	 */
	private void updateCarouseData() {
		// The bean's list is iterated directly, so a null list throws a NullPointerException here.
		final List<CarouseldiagramBean> diagrams = carouseldiagramListBean.getCarouseldiagramList();
		if (imageIdList == null) {
			imageIdList = new ArrayList<String>();
		}
		for (CarouseldiagramBean carouseldiagramBean : diagrams) {
			imageIdList.add(carouseldiagramBean.getImage());
		}
		if (imageIdList.size() > 0) {
			PagerAdapter pagerAdapter = autoScrollViewPage.getAdapter();
			if (pagerAdapter == null) {
				autoScrollViewPage.setAdapter(new ImagePagerAdapter(this, imageIdList).setInfiniteLoop(true)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// With infinite looping the tagged position can exceed the list
								// size; the modulo maps it back, e.g. 3 diagrams and pos 7 give
								// index 1.
								int pos = (Integer) v.getTag(R.id.about);
								CarouseldiagramBean clb = diagrams.get(pos % diagrams.size());

								Bundle arguments = new Bundle();
								arguments.putSerializable("content", clb);
								Intent it = new Intent(ScoreBoardActivity.this, AdWebviewActivity.class);
								// The tapped diagram is passed to AdWebviewActivity as a
								// Serializable extra under the key "test".
								it.putExtra("test", clb);
								startActivity(it);

							}
						}));
				autoScrollViewPage.setInterval(2000);
				autoScrollViewPage.startAutoScroll();
				autoScrollViewPage.setCurrentItem(0);
				pageIndicator.setViewPager(autoScrollViewPage);
				pageIndicator.setFades(false);
			} else {
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Requests the ranking around this account; the result goes to myScoreCallback, which also
	 * fills the header.
	 */
	private void getMyScoreOrder() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getMyScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername(account);
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, ScoreBoardActivity.class, rb, null, myScoreCallback, true,
				ScoreResBean.class);
	}

	/**
	 * Requests the overall ranking; the result goes to totalScoreCallback, which only refills the
	 * list.
	 */
	private void getScoreOrder() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername(account);
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, ScoreBoardActivity.class, rb, null, totalScoreCallback, true,
				ScoreResBean.class);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == radioGroup) {
			switch (checkedId) {
			case R.id.myscore:
				getMyScoreOrder();
				break;
			case R.id.totalscore:
				getScoreOrder();
				break;
			}
			// Lines the underline up with the checked button by copying that button's x position.
			indicator.setX(findViewById(checkedId).getX());
		}
	}

	/**
	 * Caches portraits in memory and on disk, and falls back to the default portrait drawable when
	 * a load fails or the address is empty.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.showImageOnFail(R.drawable.portrait).showImageForEmptyUri(R.drawable.portrait).build();
	/**
	 * Fills the header from the row whose username equals account, then replaces the list contents
	 * with the returned rows.
	 */
	private ICallBack myScoreCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			ScoreResBean scoreResBean = (ScoreResBean) resbean;
			if (scoreResBean.getScorelist() != null) {
				for (ScoreBean sb : scoreResBean.getScorelist()) {
					// Only the first matching row is used; if none matches, the header keeps its
					// previous values.
					if (sb.getUsername().equals(account)) {

						no.setText("NO." + Utils.getZeroPrefixNumber(sb.getNum(), 2));
						score.setText(Utils.getIntValueStr(sb.getScore()));
						// Stores the integer score under "jifen", which ScoreDetailActivity reads
						// and displays.
						PreferenceUtils.setPrefInt(ScoreBoardActivity.this, "jifen",
								Integer.parseInt(Utils.getIntValueStr(sb.getScore())));
						ImageUtils.loadLogo(HttpConnManager.URL_BASE + sb.getPath(), portrait, options);
						break;
					}
				}
				// When the list returns a HeaderViewListAdapter, the SampleAdapter inside is
				// unwrapped and refilled; a null adapter gets a new SampleAdapter.
				ListAdapter adapter = mListView.getAdapter();
				if (adapter == null) {
					SampleAdapter sampleAdapter = new SampleAdapter(ScoreBoardActivity.this);
					mListView.setAdapter(sampleAdapter);
					sampleAdapter.addAll(scoreResBean.getScorelist());
				} else {
					if(adapter instanceof HeaderViewListAdapter) {
						SampleAdapter sa = (SampleAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
						// Clearing first makes the rows of the previously shown tab disappear
						// instead of piling up.
						sa.clear();
						sa.addAll(scoreResBean.getScorelist());
					}
				}
			}
		}
	};

	/**
	 * Same list refresh as myScoreCallback, without touching the header rank, score or portrait.
	 */
	private ICallBack totalScoreCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			ScoreResBean scoreResBean = (ScoreResBean) resbean;
			if (scoreResBean.getScorelist() != null) {

				ListAdapter adapter = mListView.getAdapter();
				if (adapter == null) {
					SampleAdapter sampleAdapter = new SampleAdapter(ScoreBoardActivity.this);
					mListView.setAdapter(sampleAdapter);
					sampleAdapter.addAll(scoreResBean.getScorelist());
				} else {
					if(adapter instanceof HeaderViewListAdapter) {
						SampleAdapter sa = (SampleAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
						sa.clear();
						sa.addAll(scoreResBean.getScorelist());
					}
				}
			}
		}
	};

	/**
	 * Opens ScoreDetailActivity when the header's score-detail view is tapped.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
			// Inflates a row once and keeps its child views in a Tag, so recycled rows skip the
			// findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(ScoreBoardActivity.this).inflate(R.layout.scoreboard_list_row,
						parent, false);
				tag = new Tag();
				tag.rowNum = (TextView) convertView.findViewById(R.id.row_num);
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				tag.percent = (TextView) convertView.findViewById(R.id.percent);
				tag.upDown = (ImageView) convertView.findViewById(R.id.updown);

				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}
			// Recycled rows may still carry an earlier highlight, so the background and the number
			// colour are reset before the tab-specific styling below.
			convertView.setBackgroundColor(Color.TRANSPARENT);
			ScoreBean bean = getItem(position);

			// Portraits are decoded at 50x50 using the shared options and their fallback image.
			ImageLoader.getInstance().displayImage(HttpConnManager.URL_BASE + bean.getPath(),
					new AlbumAdapter.SizeImageViewWare(tag.icon, true, new ImageSize(50, 50)), options);
			tag.rowNum.setText(Utils.getZeroPrefixNumber(bean.getNum(), 2));
			tag.rowNum.setTextColor(Color.parseColor("#333333"));
			// For a followed user, e.g. realname "Li", the text becomes "Li []"; the span runs
			// from index 3 to 5 and replaces "[]" with the friend_mark drawable.
			if(friends.contains(bean.getUsername())) {
				ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.friend_mark, ImageSpan.ALIGN_BASELINE);
				String tmpString = bean.getRealname() + " []";
				SpannableString spannableString = new SpannableString(tmpString);
				spannableString.setSpan(imageSpan, tmpString.indexOf("["), tmpString.indexOf("]") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tag.title.setText(spannableString);
			} else {
				tag.title.setText(bean.getRealname());
			}
			tag.percent.setText(Utils.getIntValueStr(bean.getScore()));
			// billboardstate must be a numeric string: 0 shows keep, 1 up, 2 down; a non-numeric
			// value throws NumberFormatException.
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
			// Highlighting follows the checked tab: the own row on "my score", and the first three
			// positions on "total score".
			switch (radioGroup.getCheckedRadioButtonId()) {
			case R.id.myscore:
				if(bean.getUsername().equals(account)) {
					convertView.setBackgroundColor(Color.parseColor("#7581d4fa"));
					tag.rowNum.setTextColor(Color.parseColor("#ffffff"));
				}
				break;
			case R.id.totalscore:
				// Positions 0, 1 and 2 each get their own translucent background; Color.parseColor
				// reads the first two hex digits as alpha.
				switch(position) {
				case 0:
					convertView.setBackgroundColor(Color.parseColor("#D94fc3f7"));
					tag.rowNum.setTextColor(Color.parseColor("#ffffff"));
					break;
				case 1:
					convertView.setBackgroundColor(Color.parseColor("#D980d8ff"));
					tag.rowNum.setTextColor(Color.parseColor("#ffffff"));
					break;
				case 2:
					convertView.setBackgroundColor(Color.parseColor("#D9b3e5fc"));
					tag.rowNum.setTextColor(Color.parseColor("#ffffff"));
					break;
				}
			}
			return convertView;
		}

		/**
		 * Holds a row's child views, attached to the row with setTag.
		 */
		class Tag {
			TextView rowNum;
			ImageView icon;
			TextView title;
			TextView subtitle;
			TextView percent;
			ImageView upDown;
		}
	}

}
