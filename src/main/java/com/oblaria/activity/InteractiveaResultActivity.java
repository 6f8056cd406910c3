/*
 * Shows the user's challenges in two tabs. The "following" button loads /user/getChallenge into
 * the first list as user beans, and the "follower" button loads /user/getChallengeResult into the
 * second list as question records. onResume either checks the first tab, which fires
 * onCheckedChanged, or reruns onCheckedChanged for the tab already checked, so the visible list is
 * fetched again each time the activity comes back. A tap opens InterActiveWithFriend or
 * ChallengeDetailActivity, passing the row's bean as "friendBean" and the tab state as
 * "isReceiveChanlenge". Both inner adapters share the Tag view holder and the same row layout.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.QuestionRecordBean;
import com.oblaria.bean.QuestionRecordListBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import java.util.Collection;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class InteractiveaResultActivity extends Activity implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
	private ListView mListView1,mListView2;
	private RadioGroup radioGroup;
	private RadioButton follower, following;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inter_result);
		mListView1 = (ListView) findViewById(R.id.list1);
		mListView1.setOnItemClickListener(this);
		mListView1.setEmptyView(findViewById(R.id.recent_empty));
		mListView2 = (ListView) findViewById(R.id.list2);
		mListView2.setOnItemClickListener(this);
		mListView2.setEmptyView(findViewById(R.id.recent_empty));
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		following = (RadioButton) findViewById(R.id.following);
		follower = (RadioButton) findViewById(R.id.follower);
		radioGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.custom_title_interquestion);
		((TextView) findViewById(R.id.title_name_en)).setText(R.string.custom_title_interquestion_en);
		TextView score = (TextView) findViewById(R.id.answerScore);
		// The "" concatenation keeps setText from treating the int score as a string resource id.
		score.setText(PreferenceUtils.getPrefInt(this, "jifen", 0)+"");
		score.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InteractiveaResultActivity.this,ScoreBoardActivity.class));
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// getCheckedRadioButtonId returns -1 on the first resume, when no button is checked yet,
		// and checking following then fires onCheckedChanged through the listener. On later
		// resumes, check would do nothing for the id that is already checked, so onCheckedChanged
		// is called directly to refresh that tab.
		int checkedId = radioGroup.getCheckedRadioButtonId();
		if(checkedId == -1){
			radioGroup.check(R.id.following);
		}else{
			onCheckedChanged(radioGroup, checkedId);//may following or follower
		}
		
	}
	
	private ICallBack challengeCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;

			SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
			if (adapter == null) {
				adapter = new SampleAdapter(InteractiveaResultActivity.this);
				mListView1.setAdapter(adapter);
				adapter.addAll(uaResBean.getFuserList());
			} else {
				adapter.clear();
				adapter.addAll(uaResBean.getFuserList());
			}

		}
	};
	
	/**
	 * Posts the stored account to /user/getChallenge and fills the first list with the returned
	 * users. The first response creates the adapter; later ones clear and refill it.
	 */
	private void getChallenge() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getChallenge");

		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				InteractiveaResultActivity.class, rb, null, new ICallBack() {
					
					@Override
					public void updateUI(Object resbean) {
						UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;

						SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
						if (adapter == null) {
							adapter = new SampleAdapter(InteractiveaResultActivity.this);
							mListView1.setAdapter(adapter);
							adapter.addAll(uaResBean.getFuserList());
						} else {
							adapter.clear();
							adapter.addAll(uaResBean.getFuserList());
						}
					}
				}, true, UserAttentionResBean.class);
	}
	/**
	 * Fills mListView2 with a SampleAdapter, while getChallenged2 fills the same list with a
	 * SampleAdapter1. Only one of them may ever run for mListView2, otherwise the cast to the
	 * other adapter type throws ClassCastException.
	 */
	private void getChallenged() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getChallenged");

		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				InteractiveaResultActivity.class, rb, null, new ICallBack() {
					
					@Override
					public void updateUI(Object resbean) {
						UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;
						
						SampleAdapter adapter = (SampleAdapter) mListView2.getAdapter();
						if (adapter == null) {
							adapter = new SampleAdapter(InteractiveaResultActivity.this);
							mListView2.setAdapter(adapter);
							adapter.addAll(uaResBean.getFuserList());
						} else {
							adapter.clear();
							adapter.addAll(uaResBean.getFuserList());
						}
					}
				}, true, UserAttentionResBean.class);
	}
	/**
	 * Posts the stored account to /user/getChallengeResult. The response is parsed as
	 * QuestionRecordListBean, and its challengeresult list fills the second list through
	 * SampleAdapter1, the type onItemClick casts to when the follower tab is checked.
	 */
	private void getChallenged2() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getChallengeResult");
		
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				InteractiveaResultActivity.class, rb, null, new ICallBack() {
					
					@Override
					public void updateUI(Object resbean) {
						QuestionRecordListBean recordListBean = (QuestionRecordListBean) resbean;
						
						SampleAdapter1 adapter = (SampleAdapter1) mListView2.getAdapter();
						if (adapter == null) {
							adapter = new SampleAdapter1(InteractiveaResultActivity.this);
							mListView2.setAdapter(adapter);
							adapter.addAll(recordListBean.getChallengeresult());
						} else {
							adapter.clear();
							adapter.addAll(recordListBean.getChallengeresult());
						}
					}
				}, true, QuestionRecordListBean.class);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(group == radioGroup){
			switch (checkedId) {
			case R.id.following:
				getChallenge();
				mListView1.setVisibility(View.VISIBLE);
				mListView2.setVisibility(View.INVISIBLE);
				break;
			case R.id.follower:
				// The follower tab uses getChallenged2, so the second list holds a SampleAdapter1.
				getChallenged2();
				mListView1.setVisibility(View.INVISIBLE);
				mListView2.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The tab state decides which adapter is read, not the parent list. With following checked
		// the second list is invisible, so a tap must come from the first.
		if(following.isChecked()){
			SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
			UserAttentionInfoBean bean = adapter.getItem(position);
			
			Intent in = new Intent(this, InterActiveWithFriend.class);
			in.putExtra("friendBean", bean);
			// This extra is true in this branch and false in the other, since both copy
			// following.isChecked().
			in.putExtra("isReceiveChanlenge", following.isChecked());
			startActivity(in);
		}else{
			SampleAdapter1 adapter = (SampleAdapter1) mListView2.getAdapter();
			// The record bean, not a user bean, is sent to ChallengeDetailActivity under the same
			// "friendBean" key.
			QuestionRecordBean bean = adapter.getItem(position);
			
			Intent in = new Intent(this, ChallengeDetailActivity.class);
			in.putExtra("friendBean", bean);
			in.putExtra("isReceiveChanlenge", following.isChecked());
			startActivity(in);
		}
		
		
	}
	
	/**
	 * Rows for the challenge list, built from the same layout as SampleAdapter1 but with the
	 * percentage and its symbol hidden; the percentage text is still set on every bind.
	 */
	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {
		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag;
			if (convertView == null) {
				convertView = LayoutInflater.from(
						InteractiveaResultActivity.this).inflate(
						R.layout.interquestion_list_row, parent, false);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				tag.percent = ((TextView) convertView.findViewById(R.id.percent));
				tag.percent.setVisibility(View.INVISIBLE);
				Typeface typeface = Typeface.createFromAsset(getContext()
						.getAssets(), "fonts/Roboto-Light.ttf");
				tag.percent.setTypeface(typeface);
				// Hidden once when the row is inflated. Recycled rows keep it hidden, because each
				// list reuses only its own rows.
				convertView.findViewById(R.id.percentSembol).setVisibility(View.INVISIBLE);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}
			UserAttentionInfoBean bean = getItem(position);

			ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(),
					tag.icon);
			tag.title.setText(bean.getRealname());
			tag.percent.setText(Utils.getIntValueStr(bean.getAnswerPercent()));
			return convertView;
		}

		@Override
		public void addAll(
				Collection<? extends UserAttentionInfoBean> collection) {
			// A null list from the server empties the adapter instead of passing null to
			// ArrayAdapter.addAll.
			if (collection == null) {
				clear();
			} else {
				super.addAll(collection);
			}
		}
	}

	/**
	 * Rows for challenge results; the visible percentage field shows the record's matching degree,
	 * formatted by Utils.getIntValueStr.
	 */
	public class SampleAdapter1 extends ArrayAdapter<QuestionRecordBean> {
		public SampleAdapter1(Context context) {
			super(context, 0);
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag;
			if (convertView == null) {
				convertView = LayoutInflater.from(
						InteractiveaResultActivity.this).inflate(
						R.layout.interquestion_list_row, parent, false);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				tag.percent = ((TextView) convertView.findViewById(R.id.percent));
				// The font is loaded from assets once per inflated row and kept when the row is
				// recycled.
				Typeface typeface = Typeface.createFromAsset(getContext()
						.getAssets(), "fonts/Roboto-Light.ttf");
				tag.percent.setTypeface(typeface);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}
			QuestionRecordBean  bean = getItem(position);
	
			// The icon URL is the server base plus the record's relative path.
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(),
					tag.icon);
			tag.title.setText(bean.getRealname());
			tag.percent.setText(Utils.getIntValueStr(bean.getMatchingdegree()));
			return convertView;
		}
	
		@Override
		public void addAll(
				Collection<? extends QuestionRecordBean> collection) {
			// Null is mapped to clear() for the same reason as in SampleAdapter.addAll.
			if (collection == null) {
				clear();
			} else {
				super.addAll(collection);
			}
		}
	}
	/**
	 * View holder shared by both adapters and stored in each row's tag, so getView can skip
	 * findViewById on recycled rows.
	 */
	class Tag {
		ImageView icon;
		TextView title, subtitle, percent;
	}
}
