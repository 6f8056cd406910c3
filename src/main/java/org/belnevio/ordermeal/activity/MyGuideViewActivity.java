/*
 * Shows a four-page swipeable guide with a row of indicator dots, plus a button and a close image
 * whose effect depends on the "flag" intent extra. onCreate first builds the page views, then
 * sizes the dot array from them. It then inflates the container layout, places the button and
 * attaches the adapter and page listener. The adapter and listener share pageViews, imageViews,
 * toApp and flag with the activity, so all of these are set before paging starts. Leaving the
 * guide either just finishes it or, for flag 1, records that the first login is done and moves on
 * to a friend list or login screen.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bean.BaseResponseBean;
import com.oblaria.activity.FriendListActivity;
import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;

import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.view.MyViewPager;
import org.belnevio.ordermeal.view.PagerAdapter;

public class MyGuideViewActivity extends CommonActivity {
	private ViewGroup main;
	private ViewGroup group;
	private MyViewPager viewPager;
	private ImageView imageView;
	private ImageView[] imageViews;
	/**
	 * Fixed absolute image files that only initViewPager2 reads, one per page and in page order;
	 * BitmapFactory.decodeFile returns null for a file it cannot decode.
	 */
	private final String path1 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main1.jpg";
	private final String path2 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main2.jpg";
	private final String path3 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main3.jpg";
	private final String path4 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main4.jpg";
	private ImageButton toApp = null;
	/**
	 * Read from the intent in onCreate. Value 1 runs the login flow on exit. Value 2 shows the
	 * button from the start and uses the file images. Value 0, also the default, just closes.
	 */
	int flag = 0;
	private ArrayList<View> pageViews;
	private LayoutInflater inflater = null;
	private GuidePageAdapter adapter = null;

	private SharedPreferences preferences = null;

	/**
	 * Finishes the activity when any non-null response arrives; a null result leaves it open.
	 */
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			if (resultBean != null) {
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the extra is absent, so a plain launch behaves as a close-only guide.
		flag = getIntent().getIntExtra("flag", 0);
		inflater = getLayoutInflater();

		// pageViews must exist before the next statement sizes imageViews from it; both branches
		// produce exactly four views.
		if (flag == 2) {
			initViewPager2();

		} else {
			initViewPager1();
		}

		imageViews = new ImageView[pageViews.size()];
		main = (ViewGroup) inflater.inflate(R.layout.item, null);
		setContentView(main);
		group = (ViewGroup) main.findViewById(R.id.viewGroup);
		group.setBackgroundColor(getResources().getColor(R.color.transparent));
		viewPager = (MyViewPager) main.findViewById(R.id.guidePages);

		// One dot per page; the first starts selected because the pager opens on page 0.
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.dian_selected);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.dian_noselected);

			}
			group.addView(imageViews[i]);

		}
		// The dot row is hidden, but onPageSelected still updates the dots' backgrounds.
		group.setVisibility(View.INVISIBLE);
		toApp = (ImageButton) main.findViewById(R.id.toApp);

		// Margins are set once here from the screen size, before any visibility change.
		setButtonLocation(main);

		// For flags 0 and 1 the button stays hidden until onPageSelected reaches the last page.
		if (flag != 2) {
			toApp.setVisibility(View.GONE);
		}
		toApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				/*
				 * flag为1时：记录已不是第一次登录，并进入登录流程；
				 * flag为0或2时：直接关闭此界面
				 */

				if (flag == 0) {
					finish();
				}

				else if (flag == 1) {
					PreferenceUtils.setPrefBoolean(MyGuideViewActivity.this,
							"isFirstLogin", false);
					login();
				}

				else if (flag == 2) {
					finish();
				}
			}
		});

		// Applied after setContentView so the guide covers the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		adapter = new GuidePageAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

		// 获得SharePrenferces对象,并设置Preferences名称
		preferences = getSharedPreferences("User_Informations",
				MODE_PRIVATE);
	
		// The close image follows the same per-flag rules as the toApp button.
		ImageView image = (ImageView) findViewById(R.id.imageClose);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (flag == 0) {
					finish();
				}

				else if (flag == 1) {
					PreferenceUtils.setPrefBoolean(MyGuideViewActivity.this,
							"isFirstLogin", false);
					login();
				} else if (flag == 2) {
					finish();
				}

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics SDK can measure the time spent on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Serves the pre-inflated views in pageViews. instantiateItem adds the stored view and returns
	 * that same view as the key, which is why isViewFromObject compares by identity. destroyItem
	 * removes a view by position. saveState returns null, so nothing is kept across restores.
	 */
	class GuidePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((MyViewPager) arg0).removeView(pageViews.get(arg1));

		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((MyViewPager) arg0).addView(pageViews.get(arg1));
			return pageViews.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

	}

	/**
	 * Tracks the latest scroll state and selected page so that swiping onward from the last page
	 * can close the guide.
	 */
	class GuidePageChangeListener implements
			org.belnevio.ordermeal.view.MyViewPager.OnPageChangeListener {
		private int scrollState = -1;
		private int selected = -1;

		@Override
		public void onPageScrollStateChanged(int arg0) {
			scrollState = arg0;

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			selected = arg0;
			// Index 3 is the last of the four pages; here the button is shown whatever the flag.
			if (arg0 == 3) {
				if (flag != 0 && flag != 1) {
					toApp.setVisibility(View.VISIBLE);
				}
				toApp.setVisibility(View.VISIBLE);

			} else {
				// On other pages the button is visible only for flags other than 0 and 1, e.g. 2.
				if (flag != 0 && flag != 1) {
					toApp.setVisibility(View.VISIBLE);
				} else {
					toApp.setVisibility(View.GONE);
				}

			}
			// Marks the selected dot and resets the rest; selecting page 2 yields unselected,
			// unselected, selected, unselected.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0]
						.setBackgroundResource(R.drawable.dian_selected);
				if (arg0 != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.dian_noselected);
				}
			}
		}

		@Override
		public void onPageScrollDirection(String direction) {
			// Only when the pager reports scroll state 1 on the last page does a "toRight"
			// direction close the guide, and only for flags other than 1. A flag-1 user must use
			// the button or the close image, which record isFirstLogin.
			if (scrollState == 1 && selected == 3) {
				if (direction.equals("toRight") && flag != 1) {

					MyGuideViewActivity.this.finish();

				}
			}

		}
	}

	/**
	 * Four pages straight from layouts item01 to item04, keeping each layout's own images.
	 */
	private void initViewPager1() {

		pageViews = new ArrayList<View>();
		View view1 = inflater.inflate(R.layout.item01, null);
		pageViews.add(view1);
		View view2 = inflater.inflate(R.layout.item02, null);
		pageViews.add(view2);
		View view3 = inflater.inflate(R.layout.item03, null);
		pageViews.add(view3);

		View view4 = inflater.inflate(R.layout.item04, null);
		pageViews.add(view4);
	}

	/**
	 * Uses the same four layouts, but each page's imageView1 background is replaced with a bitmap
	 * decoded at full size (inSampleSize 1) from path1 to path4 in turn.
	 */
	private void initViewPager2() {

		pageViews = new ArrayList<View>();
		View view1 = inflater.inflate(R.layout.item01, null);
		Bitmap bitmap;
		BitmapDrawable bd;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		bitmap = BitmapFactory.decodeFile(path1, options);
		bd = new BitmapDrawable(bitmap);
		ImageView image = (ImageView) view1.findViewById(R.id.imageView1);
		image.setBackgroundDrawable(bd);

		pageViews.add(view1);
		View view2 = inflater.inflate(R.layout.item02, null);
		BitmapFactory.Options options1 = new BitmapFactory.Options();
		options1.inSampleSize = 1;
		bitmap = BitmapFactory.decodeFile(path2, options1);
		bd = new BitmapDrawable(bitmap);
		ImageView image1 = (ImageView) view2.findViewById(R.id.imageView1);
		image1.setBackgroundDrawable(bd);

		pageViews.add(view2);
		View view3 = inflater.inflate(R.layout.item03, null);

		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = 1;
		bitmap = BitmapFactory.decodeFile(path3, options2);
		bd = new BitmapDrawable(bitmap);
		ImageView image2 = (ImageView) view3.findViewById(R.id.imageView1);
		image2.setBackgroundDrawable(bd);

		pageViews.add(view3);

		View view4 = inflater.inflate(R.layout.item04, null);
		BitmapFactory.Options options3 = new BitmapFactory.Options();
		options3.inSampleSize = 1;
		bitmap = BitmapFactory.decodeFile(path4, options3);
		bd = new BitmapDrawable(bitmap);
		ImageView image3 = (ImageView) view4.findViewById(R.id.imageView1);
		image3.setBackgroundDrawable(bd);

		pageViews.add(view4);
	}

	/**
	 * 判断本地保存的密码是否为空：如果不为空，则跳转至FriendListActivity；
	 * 如果为空，则跳转至LoginActivity让用户输入账号密码
	 */
	private void login() {
		// Defaults to an empty string when nothing is stored, which routes to the login screen.
		// Both branches finish this activity so Back does not return to the guide.
		String password = PreferenceUtils.getPrefString(this, "password", "");
		if (!TextUtils.isEmpty(password)) {
			startActivity(new Intent(this, FriendListActivity.class));
			finish();
		} else {
			startActivity(new Intent(this, com.oblaria.activity.LoginActivity.class));
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event is consumed: Back finishes the guide and all other keys are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	/**
	 * 设置按钮位置
	 */
	private void setButtonLocation(View view) {
		// Sets toApp_parent's margins as fractions of the screen. For example, an 800x480 screen
		// with density 2.0 uses 0.92, giving a bottom margin of 64. The side margins come out as
		// (480 - 355.2) / 2, truncated to 62.
		RelativeLayout toApp_parent = (RelativeLayout) view
				.findViewById(R.id.toApp_parent);
		// 得到手机屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 得到手机呈现的高度像数
		final int screenH = dm.heightPixels;
		// 得到手机呈现的宽度像数
		final int screenW = dm.widthPixels;
		// 得到手机的屏幕密度 hdpi=1.5
		float dens = dm.density;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toApp_parent
				.getLayoutParams();

		float percentage_h = 0.925f;
		float percentage_w = 0.74f;

		// Only densities above 1.5 change the height fraction; a density below 1.0 keeps the same
		// 0.925 as the default.
		if (dens < 1.0f) {// 表示为ldpi
			percentage_h = 0.925f;
		} else if (dens > 1.5f) {// 表示为xhdpi
			percentage_h = 0.92f;
		}

		int bottomMargin = (int) (screenH - screenH * percentage_h);
		int horizontalMargin = (int) ((screenW - screenW * percentage_w) / 2f);

		params.bottomMargin = bottomMargin;
		params.leftMargin = horizontalMargin;
		params.rightMargin = horizontalMargin;

		toApp_parent.setLayoutParams(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only requests a collection; the VM may ignore it.
		System.gc();
	}

}
