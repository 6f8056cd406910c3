/*
 * Lets the signed-in user pick a friend to challenge from one of two tabs. One tab lists the
 * people they follow, loaded from the server endpoint /user/getAttention into the first list; the
 * other lists phone contacts, read from the contacts provider into the second. Switching the radio
 * group calls onCheckedChanged, which starts the matching fetch and shows only that tab's list. A
 * tap on a followed user forwards its bean unchanged, while a tap on a contact first rejects
 * blocked, malformed or own numbers. Both paths start InterActiveWithFriend with the "friendBean"
 * extra, and the contacts cursor is closed whenever it is replaced and at destroy.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.selrelio.db.ChatProvider;
import com.selrelio.exception.XXAdressMalformedException;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.XMPPHelper;

import java.util.Collection;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class InteractiveaQuestionActivity extends Activity implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
	private ListView mListView1, mListView2;
	/**
	 * Column order matters: index 0 (display name) is the only column bound to the contact rows,
	 * and onItemClick reads NUMBER and DISPLAY_NAME back from the same cursor.
	 */
	private String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone._ID, Phone.NUMBER, Photo.PHOTO_ID,
			Phone.CONTACT_ID };

	private RadioGroup radioGroup;
	private RadioButton followList, contacts;
	private View indicator;
	private String mUsername;
	/**
	 * Set by onItemClick from the tapped contact row; mFuserPhone is formatted and then verified
	 * before it is sent on.
	 */
	private String mFuserPhone,mFusername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inter_question);
		mListView1 = (ListView) findViewById(R.id.list1);
		mListView2 = (ListView) findViewById(R.id.list2);
		mListView1.setOnItemClickListener(this);
		mListView2.setOnItemClickListener(this);
		mListView1.setEmptyView(findViewById(R.id.recent_empty));
		mListView2.setEmptyView(findViewById(R.id.recent_empty));

		indicator = findViewById(R.id.indicator);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		followList = (RadioButton) findViewById(R.id.followlist);
		contacts = (RadioButton) findViewById(R.id.contacts);
		radioGroup.setOnCheckedChangeListener(this);
		// Checked after the listener is registered so that the change reaches onCheckedChanged,
		// which loads the follow list and shows it.
		followList.setChecked(true);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName))
				.setText(R.string.custom_title_interquestion);
		((TextView) findViewById(R.id.title_name_en))
				.setText(R.string.custom_title_interquestion_en);
		TextView score = (TextView) findViewById(R.id.answerScore);
		score.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(InteractiveaQuestionActivity.this,
						ScoreBoardActivity.class));
			}
		});

		mUsername = PreferenceUtils.getPrefString(this, "account", "");
	}
	@Override
	protected void onResume() {
		super.onResume();
		TextView score = (TextView) findViewById(R.id.answerScore);
		// Concatenating with "" turns the score into a String, because a bare int passed to
		// setText would be read as a string resource id. Reading it in onResume refreshes it each
		// time the activity returns, for example after ScoreBoardActivity.
		score.setText(PreferenceUtils.getPrefInt(this, "jifen", 0)+"");
	}

	/**
	 * Receives the parsed /user/getAttention response. The first response creates the adapter and
	 * attaches it to the first list; later responses clear and refill that same adapter, so the
	 * list keeps one adapter across tab switches.
	 */
	private ICallBack followingCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;

			SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
			if (adapter == null) {
				adapter = new SampleAdapter(InteractiveaQuestionActivity.this);
				mListView1.setAdapter(adapter);
				adapter.addAll(uaResBean.getFuserList());
			} else {
				adapter.clear();
				adapter.addAll(uaResBean.getFuserList());
			}

		}
	};

	/**
	 * Posts the stored account name to /user/getAttention; the response is parsed as
	 * UserAttentionResBean and handed to followingCallback. Each switch to the follow tab calls
	 * this again, so the list is reloaded every time.
	 */
	private void fetchIFollowing() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getAttention");

		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,
				InteractiveaQuestionActivity.class, rb, null, followingCallback,
				true, UserAttentionResBean.class);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == radioGroup) {
			switch (checkedId) {
			case R.id.followlist:
				fetchIFollowing();
				mListView1.setVisibility(View.VISIBLE);
				mListView2.setVisibility(View.INVISIBLE);
				break;
			case R.id.contacts:
				fetchContacts();
				mListView1.setVisibility(View.INVISIBLE);
				mListView2.setVisibility(View.VISIBLE);
				break;
			}
			// Moves the tab indicator to the horizontal position of the newly checked button.
			indicator.setX(findViewById(checkedId).getX());
		}
	}

	/**
	 * Queries every phone entry, sorted by sort_key, and binds only the display name to text1 of
	 * each row. Each switch to the contacts tab makes a fresh cursor and adapter, which is why the
	 * previous cursor is released first.
	 */
	private void fetchContacts() {

		closeContacts();
		ContentResolver resolver = getContentResolver();
		// 获得所有的联系人
		Cursor cursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION,
				null, null, "sort_key");
		ListAdapter adapter = new SimpleCursorAdapter(this,
				R.layout.simple_list_item1, cursor,
				new String[] { PHONES_PROJECTION[0] },
				new int[] { android.R.id.text1 });
		mListView2.setAdapter(adapter);
	}

	/** Closes the contacts cursor shown so far, before a new one and at destroy. */
	private void closeContacts() {
		// CursorAdapter.changeCursor closes the old cursor, so no earlier query stays open.
		if (mListView2.getAdapter() != null) {
			((SimpleCursorAdapter) mListView2.getAdapter()).changeCursor(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeContacts();
	}

	/**
	 * Rows for the follow list. Passing 0 as the layout resource works because getView inflates
	 * interquestion_list_row itself instead of using ArrayAdapter's default view.
	 */
	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {
		public SampleAdapter(Context context) {
			super(context, 0);
		}

		/**
		 * View holder kept in each row's tag, so recycled rows skip the findViewById lookups.
		 */
		class Tag {
			ImageView icon;
			TextView title, subtitle, percent;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag;
			if (convertView == null) {
				convertView = LayoutInflater.from(
						InteractiveaQuestionActivity.this).inflate(
						R.layout.interquestion_list_row, parent, false);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				tag.percent = ((TextView) convertView.findViewById(R.id.percent));
				// The font is loaded from assets once per newly inflated row and reused when that
				// row is recycled.
				Typeface typeface = Typeface.createFromAsset(getContext()
						.getAssets(), "fonts/Roboto-Light.ttf");
				tag.percent.setTypeface(typeface);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}
			UserAttentionInfoBean bean = getItem(position);

			// The icon URL is the server base plus the bean's relative path.
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + bean.getPath(),
					tag.icon);
			tag.title.setText(bean.getRealname());
			tag.percent.setText(Utils.getIntValueStr(bean.getAnswerPercent()));
			return convertView;
		}

		@Override
		public void addAll(
				Collection<? extends UserAttentionInfoBean> collection) {
			// ArrayAdapter.addAll would throw on a null collection, so a missing list from the
			// server empties the adapter instead.
			if (collection == null) {
				clear();
			} else {
				super.addAll(collection);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == mListView2) {
			SimpleCursorAdapter adapter = (SimpleCursorAdapter) parent
					.getAdapter();
			Cursor c = adapter.getCursor();

			c.moveToFirst();
			c.moveToPosition(position);
			// A list position maps directly to a cursor position, because the SimpleCursorAdapter
			// binds one row per cursor row.
			mFuserPhone = c
					.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			mFuserPhone = XMPPHelper.formatPhoneNo(mFuserPhone);
			L.i("num","num:"+mFuserPhone);
			mFusername = c.getString(c
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			// A contact counts as blocked if the block table holds their formatted number with the
			// "@horizon" suffix. The cursor is closed as soon as its count is read.
			Cursor cs = getContentResolver().query(
					ChatProvider.BLOCK_CONTENT_URI,
					new String[]{"block_jid"},
					"block_jid=?", new String[]{mFuserPhone+"@horizon"}, null);
			int blocked = cs.getCount();
			cs.close();
			if(blocked>0){
				DialogUtil.getInstance().showDialog(this, 99, "此好友已被拉黑", "您不能邀请已被拉黑的好友", "好的", "", null);
				return;
			}

			// verifyJabberID signals a number it cannot accept by throwing, which becomes an
			// invalid-number dialog; otherwise its result replaces the number.
			try {
				mFuserPhone = XMPPHelper.verifyJabberID(mFuserPhone);
			} catch (XXAdressMalformedException e) {
				DialogUtil.getInstance()
						.showDialog(this, 99, "无效的号码", "您选择的号码不是合法的手机号码", "好的", "", null);
				return;
			}
			String account = PreferenceUtils.getPrefString(this, "account", "");
			// Comparing the verified number with the stored account stops the user from
			// challenging themselves.
			if(mFuserPhone.equals(account)){
				DialogUtil.getInstance()
				.showDialog(this, 99, "自己的号码", "自己是不能挑战自己的，呵呵", "好的", "", null);
				return;
			}
			
			// Only the user name, which is the verified number, is set on this bean, whereas
			// follow-list beans arrive complete from the server.
			UserAttentionInfoBean bean = new UserAttentionInfoBean();
			bean.setFusername(mFuserPhone);
			Intent in = new Intent(this, InterActiveWithFriend.class);
			in.putExtra("friendBean", bean);
			startActivity(in);
		} else if (parent == mListView1) {
			// Followed users are passed on unchanged, without the blocked and self checks applied
			// to contacts.
			SampleAdapter adapter = (SampleAdapter) mListView1.getAdapter();
			UserAttentionInfoBean bean = adapter.getItem(position);

			Intent in = new Intent(this, InterActiveWithFriend.class);
			in.putExtra("friendBean", bean);
			startActivity(in);

		}
	}

}
