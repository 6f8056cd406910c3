/*
 * Shows another user's profile page: a header image from the "picPath" extra, the stored "jifen"
 * preference value, and a grid of that user's photos paged by date with pull-to-refresh. The
 * serialized "UserBean" extra provides the profile user's fusername, which is used in every
 * request, in the chat JID and in the data URI when binding the XMPP service. Header buttons
 * follow or block that user after a confirmation dialog, or open a chat with them. All photo
 * requests go through fetchUserPhotos, which records a state code in a field that the one shared
 * callback reads when it creates or extends the AlbumAdapter. The onCreate step runs initHeader
 * and then init, and init must set userBean and score before the first fetch and before onResume
 * reads score.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.Code;
import com.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.selrelio.activity.BaseActivity;
import com.selrelio.activity.ChatActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.db.ChatProvider;
import com.selrelio.service.XXService;
import com.selrelio.ui.pulltorefresh.PullToRefreshView;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.selrelio.util.XMPPHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.MyLog;

/**
 * Acts as its own listener for header clicks and for both pull-to-refresh directions, so one
 * instance handles the header buttons and the paging.
 */
public class PersonalHomePage1Activity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
	/**
	 * The score field is looked up in init, not with the other header views, so onResume depends
	 * on init having already run.
	 */
	private TextView follow, conversation, block, score;
	/**
	 * Images are cached on disk and fade in over 2000 ms. The top-back drawable is shown when
	 * loading fails and when the URI is empty, which covers a missing "picPath" extra.
	 */
	private DisplayImageOptions option = new DisplayImageOptions.Builder()
			.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(2000))
			.showImageOnFail(R.drawable.psn_homepage_topback)
			.showImageForEmptyUri(R.drawable.psn_homepage_topback).build();
	private PullToRefreshView mPullToRefreshView;
	private View contentView;
	private GridView gridview;
	/**
	 * Holds the state code of the most recently sent photo request ("0", "1" or "2"). The callback
	 * reads it to decide how to merge the reply.
	 */
	private String mGridViewRefreshState = "0";
	/**
	 * Read from the launching intent in init and dereferenced without a null check by binding,
	 * chat, follow, block and every photo fetch.
	 */
	private UserAttentionInfoBean userBean;
	private XXService mXxService;

	/**
	 * On connect, keeps the service reference and logs in with the stored account and password if
	 * the service is not yet authenticated.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {

			mXxService = ((XXService.XXBinder) service).getService();
			if (!mXxService.isAuthenticated()) {

				String usr = PreferenceUtils.getPrefString(
						PersonalHomePage1Activity.this,
						"account", "");
				String password = PreferenceUtils.getPrefString(
						PersonalHomePage1Activity.this,
						"password", "");
				mXxService.Login(usr, password);
			}
		}

		public void onServiceDisconnected(ComponentName className) {

			// Calls the service before clearing the reference, so it relies on onServiceConnected
			// having set mXxService first.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	/**
	 * unbindService throws IllegalArgumentException when the connection is not bound, for example
	 * when focus is lost before any bind. The exception is caught and only logged.
	 */
	private void unbindXMPPService() {

		try {

			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {

			L.e("Service wasn't bound!");
		}
	}

	private void bindXMPPService() {

		// The data URI carries the profile user's name with the "@horizon" domain, the same form
		// the chat intent uses.
		Intent mServiceIntent = new Intent(this, XXService.class);
		Uri chatURI = Uri.parse(userBean.getFusername() + "@horizon");
		mServiceIntent.setData(chatURI);
		bindService(mServiceIntent, mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * The service is bound each time the window gains focus and unbound each time it loses focus,
	 * so the binding follows window focus rather than the activity lifecycle.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			bindXMPPService();
		} else {
			unbindXMPPService();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_homepage1);
		initHeader();
	}

	@Override
	protected void onResume() {

		// Concatenating with "" turns the stored int into text. When the preference is missing,
		// this shows 0.
		score.setText(PreferenceUtils.getPrefInt(this,
				"jifen", 0)
				+ "");
		super.onResume();
	}

	/**
	 * Wires the three header buttons to this activity's onClick and then calls init, which loads
	 * the rest of the page.
	 */
	public void initHeader() {
		follow = (TextView) findViewById(R.id.header_follow);
		conversation = (TextView) findViewById(R.id.header_conversation);
		block = (TextView) findViewById(R.id.header_block);
		follow.setOnClickListener(this);
		conversation.setOnClickListener(this);
		block.setOnClickListener(this);
		init();

	}

	public void init() {
		ImageView topback = (ImageView) findViewById(R.id.topback);
		String picPath = getIntent().getStringExtra("picPath");
		// Loads the header image into a wrapper around topback with a 270 by 270 target size,
		// using the options above.
		ImageLoader.getInstance().displayImage(
				picPath,
				new AlbumAdapter.SizeImageViewWare(topback, true, new ImageSize(270, 270)),
				option);
		score = (TextView) findViewById(R.id.answerScore);
		score.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(PersonalHomePage1Activity.this,
						ScoreBoardActivity.class));

			}
		});
		// Read after the listeners are attached but before the first fetch, which needs its
		// fusername.
		userBean = (UserAttentionInfoBean) getIntent().getSerializableExtra(
				"UserBean");
		contentView = findViewById(R.id.contentView);
		gridview = (GridView) contentView.findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Builds the full list of photo paths in adapter order and passes the tapped
				// position, so the viewer opens on the tapped photo. Taps before the first reply
				// arrives do nothing.
				AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
				if (null != adapter) {
					ArrayList<String> data = new ArrayList<String>();
					for (PhoneInfoBean pib : adapter.getPhoneList()) {
						data.add(pib.getPath());
					}
					Intent in = new Intent(PersonalHomePage1Activity.this,
							ViewPagerActivity.class);
					in.putStringArrayListExtra("photos", data);
					in.putExtra("position", position);

					startActivity(in);
				}
			}
		});
		mPullToRefreshView = (PullToRefreshView) contentView
				.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		// First load uses state "0" with today's date formatted as yyyy-MM-dd.
		fetchUserPhotos(
				"0",
				new SimpleDateFormat("yyyy-MM-dd").format(new Date(System
						.currentTimeMillis())));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.header_follow:
			// The follow request sends the user's own stored account, passed through
			// XMPPHelper.splitJidAndServer, as username.
			final String username = XMPPHelper
					.splitJidAndServer(PreferenceUtils.getPrefString(this,
							"account", ""));
			// Only the right button ("确认") sends the request. The left button and upDateUI do
			// nothing.
			DialogUtil.getInstance().showDialog(this, 99, "您确定要关注此好友吗？",
					"确认", "取消", new DialogCallBackReq() {

						@Override
						public void upDateUI(BaseRequestBean bean) {

						}

						@Override
						public void rightClick(String flag) {

							follow(username);

						}

						@Override
						public void leftClick(String flag) {

						}
					});
			break;
		case R.id.header_conversation:
			// Passes the JID as the intent data, the whole userBean as "friendBean", and the split
			// username under ChatActivity's extra key.
			String jid = userBean.getFusername() + "@horizon";
			Uri userNameUri = Uri.parse(jid);
			Intent toChatIntent = new Intent(this, ChatActivity.class);
			toChatIntent.setData(userNameUri);
			toChatIntent.putExtra("friendBean", userBean);
			toChatIntent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, XMPPHelper.splitJidAndServer(jid));
			startActivity(toChatIntent);
			break;
		case R.id.header_block:
			final String username1 = XMPPHelper
					.splitJidAndServer(PreferenceUtils.getPrefString(this,
							"account", ""));
			DialogUtil.getInstance().showDialog(this, 99, "您确定要拉黑此好友吗？",
					"确认", "取消", new DialogCallBackReq() {

						@Override
						public void upDateUI(BaseRequestBean bean) {

						}

						@Override
						public void rightClick(String flag) {

							block(username1);

						}

						@Override
						public void leftClick(String flag) {

						}
					});
			break;
		}
	}

	/**
	 * Sends /user/addAttention naming the profile user as fusername and the user's own account as
	 * username. The reply is handled by FollowCallback.
	 */
	private void follow(String username) {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/addAttention");
		UserAddAttentionBean user = new UserAddAttentionBean();
		user.setFusername(userBean.getFusername());
		user.setUsername(username);
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, getClass(), rb,
				null, new FollowCallback(userBean), true, ResponseBean.class);

	}

	/**
	 * Shows the server message and sets the "flag_recomd_friend_update" preference only when the
	 * return code equals Code.SUCCESS. Any other code gives no feedback.
	 */
	class FollowCallback implements ICallBack {
		UserAttentionInfoBean userAttentionInfoBean;

		public FollowCallback(UserAttentionInfoBean userAttentionInfoBean) {
			this.userAttentionInfoBean = userAttentionInfoBean;
		}

		@Override
		public void updateUI(Object resbean) {
			ResponseBean bean = (ResponseBean) resbean;
			if (bean.getRetCode() == Code.SUCCESS) {
				T.showShort(PersonalHomePage1Activity.this,
						bean.getRetMessage());
				PreferenceUtils.setPrefBoolean(PersonalHomePage1Activity.this, "flag_recomd_friend_update", true);
			}
		}

	}

	/**
	 * Builds the same request shape as follow, but sends it to /user/addblacklist.
	 */
	private void block(String username1) {
		RequestBean rb1 = new RequestBean();
		rb1.setMethodname("/user/addblacklist");
		UserAddAttentionBean user1 = new UserAddAttentionBean();
		user1.setFusername(userBean.getFusername());
		user1.setUsername(username1);
		rb1.setBsrqBean(user1);
		AsyncTaskUtil.getInstance().executeInterface(this, getClass(), rb1,
				null, new ICallBack() {

					@Override
					public void updateUI(Object resbean) {
						ResponseBean rb = (ResponseBean) resbean;
						// Every reply message is shown. Success is detected by the message text
						// containing a fixed phrase, not by the return code.
						T.showLong(PersonalHomePage1Activity.this,
								rb.getRetMessage());
						if (rb.getRetMessage().contains("已经拉黑")) {
							// On success, records the blocked JID in ChatProvider's block table so
							// the chat side can see it.
							ContentValues cv = new ContentValues();
							cv.put("block_jid", userBean
									.getFusername()
									+ "@horizon");
							getContentResolver()
									.insert(ChatProvider.BLOCK_CONTENT_URI, cv);
							// Returns the launching intent with "block" set to true under
							// RESULT_OK, sets the update flag, and then closes this page.
							Intent in = getIntent();
							in.putExtra("block", true);
							PersonalHomePage1Activity.this.setResult(
									Activity.RESULT_OK, in);
							PreferenceUtils.setPrefBoolean(PersonalHomePage1Activity.this, "flag_recomd_friend_update", true);
							PersonalHomePage1Activity.this.finish();
						}
					}
				}, true, ResponseBean.class);
	}

	/**
	 * The state code picks the page direction and is remembered in mGridViewRefreshState so the
	 * shared callback knows how to merge the reply: "0" is the first load, "1" is newer photos for
	 * pull-down, "2" is older photos for pull-up. Only one request's state is held, so a second
	 * refresh started before the first returns changes how the first reply is merged.
	 */
	private void fetchUserPhotos(String state, String date) {
		mGridViewRefreshState = state;
		RequestBean rb = new RequestBean();
		// The state and date are path segments. For example, a pull-up for a last photo's day
		// sends /photoController/getUserPhone/2/ followed by that day as yyyy-MM-dd.
		rb.setMethodname("/photoController/getUserPhone/" + state + "/" + date);
		MyLog.log("kobe",
				"/photoController/getUserPhone/" + state + "/" + date);
		UserReqBean user = new UserReqBean();
		user.setUsername(userBean.getFusername());
		rb.setBsrqBean(user);
		// Every photo request shares the single callback field below, which tells replies apart
		// only by mGridViewRefreshState.
		AsyncTaskUtil.getInstance().executeInterface(this,
				PersonalHomePage1Activity.class, rb, null, callback, true,
				PhoneInfoResBean.class);
	}

	/**
	 * The first reply, whatever its state, creates the adapter from the whole response. After
	 * that, state "1" prepends, state "2" appends, and a state "0" reply is ignored.
	 */
	private ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			PhoneInfoResBean rspb = (PhoneInfoResBean) resbean;
			AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
			if (adapter == null) {
				gridview.setAdapter(new AlbumAdapter(
						PersonalHomePage1Activity.this, rspb));
			} else {
				if (mGridViewRefreshState
						.equals("1")) {
					adapter.addDataAtFront(rspb.getPhoneList());
				} else if (mGridViewRefreshState
						.equals("2")) {
					// An empty older page leaves the adapter untouched.
					if (rspb.getPhoneList().size() > 0) {
						adapter.addData(rspb.getPhoneList());
					}
				}
			}

		}
	};

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The adapter is set only once the first photo reply arrives, so a pull before that point
		// finds no data to page from.
		AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
		List<PhoneInfoBean> data = adapter == null ? null : adapter.getPhoneList();
		if (data != null && data.size() > 0) {
			// createdate is parsed as epoch milliseconds, so a value that is not numeric throws
			// NumberFormatException. The last item's day is the starting point for older photos.
			String dateString = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(Long.parseLong(data.get(data.size() - 1)
							.getCreatedate())));
			fetchUserPhotos("2", dateString);
			// The footer spinner is closed after a fixed second, not when the reply arrives; with
			// no data to page from it is closed at once.
			mPullToRefreshView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}, 1000);
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	/**
	 * Mirrors onFooterRefresh, but pages from the first item's day with state "1". It closes the
	 * header after one second, or at once when there is no data, and stamps the header with the
	 * current time.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
		List<PhoneInfoBean> data = adapter == null ? null : adapter.getPhoneList();
		if (data != null && data.size() > 0) {
			String dateString = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(Long.parseLong(data.get(0).getCreatedate())));
			fetchUserPhotos("1", dateString);
			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullToRefreshView.onHeaderRefreshComplete("更新于:"
							+ new Date().toLocaleString());
				}
			}, 1000);
		} else {
			mPullToRefreshView.onHeaderRefreshComplete("更新于:"
					+ new Date().toLocaleString());
		}
	}
}
