/*
 * Builds the home screen: three tappable panels, each of which opens another activity, and a
 * slider fragment in the top container. onCreate inflates the layout and then calls initViews,
 * which looks up the panels, gives them one shared click listener and adds the fragment. The
 * listener chooses the target activity from the tapped view's id. For the third panel it also
 * passes a bean holding the stored account name under the "UserBean" extra.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.j.horizon.R;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.belnevio.ordermeal.adapter.BarnerItem;

public class HomeActivity extends FragmentActivity {
	private FragmentManager mFm;
	private ImageView iv1, iv2, iv3;
	private ViewFlipper home_flipper;
	private clickListener listener;
	private LinearLayout home_answer, home_interactive, home_friend;
	public Context mContext;

	public boolean timeFlag = true;
	public Timer mTimer = null;
	public Thread timeThread = null;
	public final boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_home_layout);
		initViews();
	}

	/**
	 * Must run after setContentView, because every findViewById here searches the layout inflated
	 * there. All three panels share one listener instance, so any new panel only needs a case
	 * added to its switch.
	 */
	public void initViews() {
		mContext = this;
		listener = new clickListener();
		home_answer = (LinearLayout) findViewById(R.id.home_answer);
		home_interactive = (LinearLayout) findViewById(R.id.home_interactive);
		home_friend = (LinearLayout) findViewById(R.id.home_friend);
		home_answer.setOnClickListener(listener);
		home_interactive.setOnClickListener(listener);
		home_friend.setOnClickListener(listener);
		// The fragment is added on the first creation only; a recreated activity keeps the one
		// the manager restored.
		mFm = getSupportFragmentManager();
		if (mFm.findFragmentById(R.id.home_top_Linear) == null) {
			SliderFragment sliderFragment = new SliderFragment();
			FragmentTransaction ft = mFm.beginTransaction();
			ft.add(R.id.home_top_Linear, sliderFragment);
			ft.commit();
		}
		initSlider();
	}

	public List<BarnerItem> imageList = new ArrayList<BarnerItem>();

	public void initSlider() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Dispatches on the clicked view's id. An id that matches none of the cases falls through the
	 * switch and does nothing.
	 */
	public class clickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.home_answer:
				startActivity(new Intent(HomeActivity.this,
						FriendListActivity.class));
				break;
			case R.id.home_interactive:
				startActivity(new Intent(HomeActivity.this,
						PsnHomePageAddPicActivity.class));
				break;
			case R.id.home_friend:
				// The bean carries only the username, read from the "account" preference and
				// defaulting to an empty string when nothing is stored, so the opened page
				// receives a bean with just that one field set.
				UserAttentionInfoBean me = new UserAttentionInfoBean();
				me.setFusername(PreferenceUtils.getPrefString(mContext, "account", ""));
				startActivity(new Intent(HomeActivity.this,
						PersonalHomePage1Activity.class).putExtra("UserBean", me));
				break;
			}
		}

	}
}
