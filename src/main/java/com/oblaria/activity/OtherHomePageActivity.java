/*
 * Shows another user's profile page, built from the UserAttentionInfoBean passed in the launching
 * intent. onCreate runs init, which picks a random background image, binds the views and requests
 * the user's info. When that reply arrives, userInfoCallback fills age, constellation and note,
 * then starts the album and tag requests, so those two always wait for the info reply. The header
 * buttons follow, chat with or block the user; follow and block first ask in a confirm dialog. A
 * successful block reports back through the activity result and closes the page.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.Code;
import com.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.bean.Userbean;
import com.oblaria.bean.GlabelInfoBean;
import com.oblaria.bean.GlabelResBean;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserReqBean;
import com.oblaria.view.FlowLayout;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.selrelio.activity.ChatActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.db.ChatProvider;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.selrelio.util.XMPPHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class OtherHomePageActivity extends Activity implements View.OnClickListener {

	private ImageView portrait;
	private TextView name;
	private TextView nickName;
	private TextView percent;
	private TextView score;
	private TextView age;
	private View contentView;
	private TextView constellation;
	private TextView note;
	/**
	 * Three thumbnail slots for the album; the album reply fills at most this many, whatever the
	 * server returns.
	 */
	private ImageView[] imgs = new ImageView[3];
	private TextView follow;
	private TextView conversation;
	private TextView block;
    /**
     * Profile of the user being viewed, read from the intent in init; most requests and clicks
     * take the user name and image path from it.
     */
    private UserAttentionInfoBean bean;
    /**
     * The signed-in user's account string from preferences, or an empty string if none is saved.
     */
    private String account;
    /**
     * Full URL of the background image picked at random; it stays null if reading the asset list
     * threw an IOException, and is forwarded when a thumbnail is tapped.
     */
    private String picPath;
	
	/**
	 * Background image options: cached on disk, fades in over 2000 ms, and shows the default
	 * top-back drawable when loading fails or the URI is empty.
	 */
	private DisplayImageOptions option = new DisplayImageOptions.Builder().cacheOnDisk(true)
			.displayer((new FadeInBitmapDisplayer(2000))).showImageOnFail(R.drawable.psn_homepage_topback)
			.showImageForEmptyUri(R.drawable.psn_homepage_topback).build();
	/**
	 * Handles the album reply; slot i is made visible and loaded from the i-th photo path, so
	 * three slots with two photos leave slot 2 as it was.
	 */
	private ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			PhoneInfoResBean rspb = (PhoneInfoResBean) resbean;
			List<PhoneInfoBean> photos = rspb.getPhoneList();
			for (int i = 0; i < photos.size() && i < imgs.length; i++) {
				imgs[i].setVisibility(View.VISIBLE);
				ImageUtils.loadLogo((HttpConnManager.URL_BASE + photos.get(i).getPath()), imgs[i]);
			}

		}
	};
	/**
	 * Handles the user-info reply. A null user info only resets note and percent; otherwise the
	 * profile fields are filled and the album and tag requests are sent.
	 */
	private ICallBack userInfoCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			UserInfoResBean rspb = (UserInfoResBean) resbean;
			UserInfoBean uib = rspb.getUserInfo();
			if (uib == null) {
				note.setText("");
				percent.setText("0");

			} else {
				// Note and answer percent come from the intent bean, not from the reply, and are
				// only set when that bean exists.
				if (bean != null) {
					note.setText(bean.getNote());
					percent.setText(Utils.getIntValueStr(bean.getAnswerPercent()));
				}
				if (uib.getBirthday() != null) {
					// The birthday is a millisecond timestamp string, parsed into a Date and
					// formatted as yyyy-MM-dd for the constellation lookup.
					Date date = new Date(Long.parseLong(uib.getBirthday()));
					String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
					MyLog.log("birthday:"
							+ new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(uib.getBirthday()))));
					String cons = Utils.getConstellation(birthday);
					constellation.setText(cons);
					// Year difference from the deprecated getYear. For example, today month index
					// 2 day 10 gives 210 and birth month index 7 day 15 gives 715; since 210 <
					// 715, a difference of 24 becomes 23.
					@SuppressWarnings("deprecation")
					int ageInt = (new Date().getYear()) - date.getYear();
					// one year less while this year's birthday has not yet come
					if (new Date().getMonth() * 100 + new Date().getDate() < date.getMonth() * 100 + date.getDate()) {
						ageInt--;
					}
					// A zero or negative result, such as a birthday in the future, shows "0".
					if (ageInt > 0) {
						age.setText(String.valueOf(ageInt));
					} else {
						age.setText("0");
					}

				} else {
					// With no birthday, constellation and age both show the same fixed placeholder
					// text.
					constellation.setText("保密");
					age.setText("保密");
				}
				// Sex "0" uses the male badge behind the age text; any other value uses the female
				// badge.
				if (uib.getSex().equals("0")) {
					age.setBackgroundResource(R.drawable.male);
				} else {
					age.setBackgroundResource(R.drawable.female);
				}
				// 获取相册
				fetchUserAlbum();
				// 获取标签
				fetchUserGlabel();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_homepage);
		// Read before initHeader, because fetchUserInfo, run from init, sends this account.
		account = PreferenceUtils.getPrefString(this, "account", "");
		initHeader();
	}

	@Override
	protected void onResume() {
		// Points are read from the "jifen" preference each time the page resumes. score is bound
		// in init during onCreate, so it is already set here.
		score.setText(PreferenceUtils.getPrefInt(this, "jifen", 0) + "");
		super.onResume();
	}

	public void initHeader() {

		// The display metrics are fetched but the result is discarded; only the call to init has
		// effect.
		getResources().getDisplayMetrics();

		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void init() {
		// Runs first and does not depend on the intent bean.
		loadBackgroundImage();
		// Must be set before the portrait, name and fetchUserInfo steps below, which all read it.
		bean = (UserAttentionInfoBean) getIntent().getSerializableExtra("UserAttentionInfoBean");
		score = (TextView) findViewById(R.id.answerScore);
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(OtherHomePageActivity.this, ScoreBoardActivity.class));
			}
		});

		portrait = (ImageView) findViewById(R.id.portrait);
		portrait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the full-size photo only when the bean has a non-empty image path.
				String imgPath = bean.getPath();
				if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
					Intent in = new Intent(OtherHomePageActivity.this, PhotoActivity.class);
					in.putExtra("photo", HttpConnManager.URL_BASE + imgPath);
					startActivity(in);
				}
			}
		});
		age = (TextView) findViewById(R.id.age);
		name = (TextView) findViewById(R.id.name);
		nickName = (TextView) findViewById(R.id.nickname);
		percent = (TextView) findViewById(R.id.percent);
		if (bean != null) {
			ImageUtils.loadLogo((HttpConnManager.URL_BASE + bean.getPath()), portrait);
			name.setText(bean.getRealname());
		}
		contentView = findViewById(R.id.contentView);
		constellation = (TextView) contentView.findViewById(R.id.cons);
		note = (TextView) contentView.findViewById(R.id.note);

		imgs[0] = (ImageView) contentView.findViewById(R.id.img1);
		imgs[1] = (ImageView) contentView.findViewById(R.id.img2);
		imgs[2] = (ImageView) contentView.findViewById(R.id.img3);
		// The activity itself handles thumbnail clicks, in onClick under the img1 to img3 cases.
		for (int i = 0; i < imgs.length; i++) {
			imgs[i].setOnClickListener(this);
		}


		// The font is loaded from assets on every init and applied only to the percent text.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		percent.setTypeface(typeface);

		follow = (TextView) findViewById(R.id.header_follow);
		conversation = (TextView) findViewById(R.id.header_conversation);
		block = (TextView) findViewById(R.id.header_block);
		follow.setOnClickListener(this);
		conversation.setOnClickListener(this);
		block.setOnClickListener(this);
		// Last step, after every view the reply callback writes to has been bound.
		fetchUserInfo();
	
	}
	
	// 加载背景图片
	private void loadBackgroundImage() {

		// Reads one image file name per line from the pic_list.txt asset, then picks one at
		// random.
		try {
			List<String> picNames = new ArrayList<String>();
			InputStream in = getAssets().open("pic_list.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			while (true) {
				String tempLine = reader.readLine();
				if (tempLine == null) {
					break;
				}
				picNames.add(tempLine);
			}
			reader.close();
			// Math.random() is in [0, 1), so with 5 names the cast gives an index from 0 to 4.
			int index = (int) (Math.random() * picNames.size());
			picPath = HttpConnManager.PICURL_PREFIX + picNames.get(index);
			MyLog.log("background", picPath);
			ImageView background = (ImageView) findViewById(R.id.topBack);
			// Loads the image at a target size of 270 by 270 into the top background view.
			ImageLoader.getInstance().displayImage(picPath,
					new AlbumAdapter.SizeImageViewWare(background, true, new ImageSize(270, 270)), option);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void initView() {
	}

	/**
	 * Requests the viewed user's tags and adds each one as a styled, single-line TextView to the
	 * glabel container.
	 */
	private void fetchUserGlabel() {
		RequestBean rb1 = new RequestBean();
		rb1.setMethodname("/question/getMyGlabel");
		rb1.setBsrqBean(new Userbean(bean.getFusername()));
		AsyncTaskUtil.getInstance().executeInterface(this, PersonalHomePage1Activity.class, rb1, null, new ICallBack() {
				@Override
				public void updateUI(Object resbean) {
					GlabelResBean bean = (GlabelResBean) resbean;
					List<GlabelInfoBean> list = bean.getGlabelList();
					ViewGroup glabelGroup = (ViewGroup) findViewById(R.id.glabel);
					// A null tag list leaves the container unchanged; the padding and margin
					// dimensions are only read when there are tags.
					if (list != null) {
						int left = getResources().getDimensionPixelSize(R.dimen.tag_padding_left);
						int top = getResources().getDimensionPixelSize(R.dimen.tag_padding_top);
						int marginTop = getResources().getDimensionPixelSize(R.dimen.tag_margin_top);

						for (GlabelInfoBean glabelInfoBean : list) {

							TextView tv = new TextView(OtherHomePageActivity.this);
							tv.setBackgroundResource(R.drawable.tag_white);
							tv.setText(glabelInfoBean.getLabel());
							tv.setTextColor(Color.parseColor("#33beff"));
							tv.setTextSize(12);
							tv.setPadding(left, top, left, top);
							tv.setSingleLine();
							// Each tag wraps its content and gets a top margin, so FlowLayout can
							// lay tags out in rows.
							FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
							lp.topMargin = marginTop;
							glabelGroup.addView(tv, lp);
						}
					}

				}
			}, true, GlabelResBean.class);
	}

	/**
	 * Sends the signed-in account and the viewed user's name; the reply goes to userInfoCallback.
	 */
	private void fetchUserInfo() {
		RequestBean rb1 = new RequestBean();
		rb1.setMethodname("/user/getUserInfo2");
		UserReqBean user = new UserReqBean();
		user.setUsername(account);
		user.setFusername(bean.getFusername());
		rb1.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, PersonalHomePage1Activity.class, rb1, null, userInfoCallback, true,
				UserInfoResBean.class);
	}

	/**
	 * Sends the viewed user's name as username on a fixed album path; without an intent bean, no
	 * request is sent.
	 */
	private void fetchUserAlbum() {				
		if (bean != null) {
			RequestBean rb = new RequestBean();
			rb.setMethodname("/photoController/getUserPhone/0/2013-10-1");
			UserReqBean user = new UserReqBean();
			user.setUsername(bean.getFusername());
			rb.setBsrqBean(user);
			AsyncTaskUtil.getInstance().executeInterface(this, PersonalHomePage1Activity.class, rb, null, callback, true,
					PhoneInfoResBean.class);

		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches the three header buttons and the three thumbnails.
		switch (v.getId()) {
		case R.id.header_follow: { //关注

			
			// Follow sends the signed-in account with its server part removed by
			// splitJidAndServer, and only after the user presses confirm.
			final String username = XMPPHelper.splitJidAndServer(account);
			DialogUtil.getInstance().showDialog(OtherHomePageActivity.this, 99, "您确定要关注此好友吗？", "确认", "取消", new DialogCallBackReq() {
				@Override
				public void rightClick(String flag) {
					follow(username);
				}

				@Override
				public void leftClick(String flag) {
				}

				@Override
				public void upDateUI(BaseRequestBean bean) {
				}
			});

			break;
		}
		case R.id.header_conversation: { //发起对话  
			
			// The chat target is the viewed user's name plus the "@horizon" suffix. It is set as
			// the intent data, and the bean and bare user name are passed as extras.
			String jid = bean.getFusername() + "@horizon";
			Uri userNameUri = Uri.parse(jid);
			Intent toChatIntent = new Intent(OtherHomePageActivity.this, ChatActivity.class);
			toChatIntent.setData(userNameUri);
			// 传递jid和用户名称
			toChatIntent.putExtra("friendBean",bean);
			toChatIntent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, XMPPHelper.splitJidAndServer(jid));
			startActivity(toChatIntent);
			break;
		}
		// Reads the account preference again rather than the account field; both use the same key
		// and the same empty default.
		case R.id.header_block: { //拉黑
			final String username = XMPPHelper.splitJidAndServer(PreferenceUtils.getPrefString(
					OtherHomePageActivity.this, "account", ""));
			DialogUtil.getInstance().showDialog(OtherHomePageActivity.this, 99, "您确定要拉黑此好友吗？", "确认", "取消", new DialogCallBackReq() {
				@Override
				public void rightClick(String flag) {
					block(username);
				}

				@Override
				public void leftClick(String flag) {
				}

				@Override
				public void upDateUI(BaseRequestBean bean) {
				}
			});

			break;
		}
		case R.id.img1:
		case R.id.img2:
		case R.id.img3: {
			// Any of the three thumbnails opens the same page with the viewed user's bean and the
			// background URL.
			Intent in = new Intent(OtherHomePageActivity.this, PersonalHomePage1Activity.class);
			in.putExtra("UserBean", bean);
			in.putExtra("picPath", picPath);
			startActivity(in);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Asks the server to blacklist the viewed user for the given account; the reply is shown as a
	 * long toast.
	 */
	private void block(String username) {
		RequestBean rb1 = new RequestBean();
		rb1.setMethodname("/user/addblacklist");
		UserAddAttentionBean user1 = new UserAddAttentionBean();
		user1.setFusername(bean.getFusername());
		user1.setUsername(username);
		rb1.setBsrqBean(user1);
		AsyncTaskUtil.getInstance().executeInterface(OtherHomePageActivity.this, getClass(), rb1, null,
				new ICallBack() {
					@Override
					public void updateUI(Object resbean) {
						ResponseBean rb = (ResponseBean) resbean;
						T.showLong(OtherHomePageActivity.this, rb.getRetMessage());
						// Only a reply message containing this fixed phrase counts as a completed
						// block.
						if (rb.getRetMessage().contains("已经拉黑")) {
							// 插入拉黑记录
							ContentValues cv = new ContentValues();
							cv.put("block_jid", bean.getFusername() + "@horizon");
							getContentResolver().insert(ChatProvider.BLOCK_CONTENT_URI, cv);
							// Returns the launching intent with "block" set to true under
							// RESULT_OK, so a caller that started this page for a result can
							// remove the user.
							Intent in = getIntent();
							in.putExtra("block", true);
							setResult(Activity.RESULT_OK, in);
							// Raises the recommended-friends refresh flag before the page closes.
							PreferenceUtils.setPrefBoolean(OtherHomePageActivity.this,
									"flag_recomd_friend_update", true);
							finish();
						}
					}
				}, true, ResponseBean.class);

	}

	/**
	 * Asks the server to add the viewed user to the given account's attention list; FollowCallback
	 * handles the reply.
	 */
	private void follow(String username) {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/addAttention");
		UserAddAttentionBean user = new UserAddAttentionBean();
		user.setFusername(bean.getFusername());
		user.setUsername(username);
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(OtherHomePageActivity.this, getClass(), rb, null,
				new FollowCallback(bean), true, ResponseBean.class);
	}

	/**
	 * Keeps the profile bean given at request time and shows the server's reply message as a short
	 * toast.
	 */
	class FollowCallback implements ICallBack {
		UserAttentionInfoBean userAttentionInfoBean;

		public FollowCallback(UserAttentionInfoBean userAttentionInfoBean) {
			this.userAttentionInfoBean = userAttentionInfoBean;
		}

		@Override
		public void updateUI(Object resbean) {
			ResponseBean bean = (ResponseBean) resbean;
			T.showShort(OtherHomePageActivity.this, bean.getRetMessage());
			// The refresh flag is set only when the return code equals Code.SUCCESS and the
			// message also contains the success phrase; any other reply just shows the toast.
			if (bean.getRetCode() == Code.SUCCESS && bean.getRetMessage().contains("成功")) {
				PreferenceUtils.setPrefBoolean(OtherHomePageActivity.this,
						"flag_recomd_friend_update", true);
			}
		}
	}

}
