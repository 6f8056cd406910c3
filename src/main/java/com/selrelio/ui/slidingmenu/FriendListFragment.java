/*
 * Shows the users linked to the current account in two tabs picked by a radio group: one filled
 * from /user/getAttention and one from /user/getAttentioned. Resuming the fragment or switching
 * tabs calls a fetch method. It reuses that tab's cached list, or requests a fresh one through
 * AsyncTaskUtil when nothing is cached or the flag_recomd_friend_update preference is true. The
 * callback caches the response and shows it only if its tab is still checked. fillupList swaps the
 * adapter contents and copies each user's details into the matching contact provider row. Tapping
 * a row opens OtherHomePageActivity for that user.
 */
package com.selrelio.ui.slidingmenu;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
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
import com.oblaria.activity.OtherHomePageActivity;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.selrelio.db.ContactProvider;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import java.util.Collection;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class FriendListFragment extends ListFragment implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Per-tab caches; each stays null until its first response and is then reused while the update
	 * preference is false.
	 */
	private List<UserAttentionInfoBean> followingData, followedData;
	/**
	 * Bound in onViewCreated; onResume and both callbacks read these, so they must not run before
	 * the view exists.
	 */
	private RadioGroup followGroup;
	private RadioButton follower;
	private RadioButton following;

	/**
	 * Responses can arrive after the fragment is detached. The null activity check drops them
	 * instead of touching views. A response that comes after its tab was left is only kept.
	 */
	private ICallBack followingCallback = new ICallBack() {
		public void updateUI(
				Object resbean) {
			if (getActivity() != null) {
				UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;
				followingData = uaResBean.getFuserList();
				if (following.isChecked()) {
					fillupList(followingData);
				}
			}
		}

	};
	/**
	 * Same pattern as followingCallback, but it fills followedData and shows it only while the
	 * follower tab is checked.
	 */
	private ICallBack followmeCallback = new ICallBack() {
		public void updateUI(
				Object resbean) {
			if (getActivity() != null) {
				UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;
				followedData = uaResBean.getFuserList();
				if (follower.isChecked()) {
					fillupList(followedData);
				}
			}
		}
	};

	/**
	 * Creates the adapter on the first call and clears and refills it on later calls; null data
	 * leaves the list empty through the overridden addAll.
	 */
	private void fillupList(
			List<UserAttentionInfoBean> data) {
		SampleAdapter adapter = (SampleAdapter) getListAdapter();
		if (adapter == null) {
			adapter = new SampleAdapter(getActivity());
			this.setListAdapter(adapter);
			adapter.addAll(data);
		} else {
			adapter.clear();
			adapter.addAll(data);
		}

		// Each user updates only the provider row whose jid matches, so users with no row change
		// nothing. One ContentValues object is reused, but every key is rewritten on each pass.
		// For example, fusername "abc" targets jid "abc@horizon".
		if (data != null) {
			ContentValues values = new ContentValues();
			for (UserAttentionInfoBean info : data) {
				values.put("icon", info.getPath());
				values.put("note", info.getNote());
				values.put("answerPercent",
						info.getAnswerPercent());
				values.put("name",
						info.getRealname());
				values.put("time_stamp",
						System.currentTimeMillis());
				// Dereferences getActivity, so this must run while attached; the callbacks check
				// for that before calling fillupList.
				getActivity()
						.getContentResolver()
						.update(ContactProvider.CONTENT_URI,
								values,
								"jid=?",
								new String[] { info.getFusername()
										+ "@horizon" });
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the container's layout params are not applied to the root
		// view.
		return inflater.inflate(R.layout.friend_list_fragment, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no button checked (-1), checking following fires onCheckedChanged through the
		// listener and loads that tab. Otherwise the checked tab is reloaded, which uses the cache
		// unless the flag is set.
		int id = followGroup.getCheckedRadioButtonId();
		if (id == -1) {
			following.setChecked(true);
		} else {
			onCheckedChanged(followGroup, id);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		followGroup = (RadioGroup) view.findViewById(R.id.followGroup);
		following = (RadioButton) view.findViewById(R.id.following);
		follower = (RadioButton) view.findViewById(R.id.follower);
		// Must be registered before onResume so that setChecked there triggers a fetch.
		followGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter is the SampleAdapter that fillupList installs; the bean is sent whole as an
		// intent extra.
		SampleAdapter adapter = (SampleAdapter) l.getAdapter();
		UserAttentionInfoBean bean = adapter.getItem(position);
		Intent in = new Intent(getActivity(), OtherHomePageActivity.class);
		in.putExtra("UserAttentionInfoBean", bean);
		startActivity(in);
	}

	/**
	 * While the flag is true, each call sends a new request even when a cached list exists.
	 */
	private void fetchMyFollowers() {
		boolean friendUpdate = PreferenceUtils.getPrefBoolean(getActivity(),
				"flag_recomd_friend_update", false);
		if (followedData != null && !friendUpdate) {
			fillupList(followedData);
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/getAttentioned");
			UserReqBean user = new UserReqBean();
			// An empty string is sent as the username when no account is stored.
			user.setUsername(PreferenceUtils.getPrefString(getActivity(),
					"account", ""));
			rb.setBsrqBean(user);

			// The response is parsed as UserAttentionResBean and delivered to followmeCallback.
			AsyncTaskUtil.getInstance().executeInterface(getActivity(),
					getActivity().getClass(), rb, null, followmeCallback, true,
					UserAttentionResBean.class);
		}
	}

	/**
	 * Mirror of fetchMyFollowers for the following tab, with its own cache and callback.
	 */
	private void fetchIFollowing() {
		boolean friendUpdate = PreferenceUtils.getPrefBoolean(getActivity(),
				"flag_recomd_friend_update", false);
		if (followingData != null && !friendUpdate) {
			fillupList(followingData);
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/getAttention");
			UserReqBean user = new UserReqBean();
			user.setUsername(PreferenceUtils.getPrefString(getActivity(),
					"account", ""));
			rb.setBsrqBean(user);

			AsyncTaskUtil.getInstance().executeInterface(getActivity(),
					getActivity().getClass(), rb, null, followingCallback,
					true, UserAttentionResBean.class);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		MyLog.log("oncheckchange", "checkedid:" + checkedId);
		// Any other id is ignored and does nothing.
		switch (checkedId) {
		case R.id.following:
			fetchIFollowing();
			break;
		case R.id.follower:
			fetchMyFollowers();
			break;
		}
	}

	public class SampleAdapter extends
			ArrayAdapter<UserAttentionInfoBean> {

		public SampleAdapter(Context context) {
			// Resource id 0 is passed because getView always inflates its own row layout.
			super(context, 0);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag;

			// Child views are looked up only once per inflated row; recycled rows reuse the Tag
			// kept on the view.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.friend_list_row, null);
				tag = new Tag();
				tag.icon = (ImageView) convertView.findViewById(R.id.row_icon);
				tag.title = (TextView) convertView.findViewById(R.id.row_title);
				tag.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				// The typeface is loaded from assets for each newly inflated row, not for recycled
				// ones.
				final Typeface typeface = Typeface.createFromAsset(
						getContext().getAssets(), "fonts/Roboto-Light.ttf");
				tag.percent = (TextView) convertView
						.findViewById(R.id.percent);
				tag.percent.setTypeface(typeface);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			// The icon URL is HttpConnManager.URL_BASE followed by the item's path.
			ImageUtils.loadLogo(HttpConnManager.URL_BASE
					+ getItem(position).getPath(), tag.icon);
			tag.title.setText(getItem(position).getRealname());
			tag.subtitle.setText(getItem(position).getNote());
			tag.percent.setText(Utils.getIntValueStr(getItem(position)
					.getAnswerPercent()));
			return convertView;
		}

		/** 传入 null 时清空列表 */
		@Override
		public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
			if (collection == null) {
				this.clear();
			} else {
				super.addAll(collection);
			}
		}

		/**
		 * Holds one row's child views so that getView can skip findViewById on recycled rows.
		 */
		class Tag {
			ImageView icon;
			TextView title;
			TextView subtitle;
			TextView percent;
		}
	}

}
