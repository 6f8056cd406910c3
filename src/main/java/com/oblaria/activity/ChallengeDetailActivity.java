/*
 * Shows the answers of one challenge group as pages, with a seek bar linked to the pager. onCreate
 * wires both listeners and then requests the detail for the group id taken from the intent. The
 * response sets challengedetail and the pager adapter, and sizes the seek bar so there is one step
 * per page.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.ChallengeQuestionItemBean;
import com.oblaria.bean.ChallengeQuestionSetBean;
import com.oblaria.bean.QuestionRecordBean;
import com.oblaria.bean.UserQuestionReqBean;
import com.j.horizon.R;
import com.selrelio.util.PreferenceUtils;

import java.util.List;

import org.belnevio.ordermeal.view.ChallengeResultPagerAdapter;

public class ChallengeDetailActivity extends Activity {

	private ViewPager mPager;
	private SeekBar sb;
	/**
	 * Stays null until the response arrives, so seek bar drags are ignored until then.
	 */
	private List<ChallengeQuestionItemBean> challengedetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_result_pop);
		mPager = (ViewPager) findViewById(R.id.pager);

		// This listener uses sb before it is assigned below. That works because pages are selected
		// only after onCreate has finished.
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				sb.setProgress(position);
			}
		});
	
		sb = (SeekBar) findViewById(R.id.answer_wheel_seekbar);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar sb) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar sb) {
			}

			@Override
			public void onProgressChanged(SeekBar sb, int progress,
					boolean fromTouch) {
				// fromTouch skips changes made by setProgress in onPageSelected, so the two
				// listeners don't trigger each other.
				if (fromTouch && challengedetail != null) {
					mPager.setCurrentItem(sb.getProgress());
				}
			}
		});
	
    getQuestionDetailData();
	}
	
	private void getQuestionDetailData() {
		// The intent must carry a QuestionRecordBean under "friendBean". Its group id chooses the
		// challenge, and the bean is also passed to the adapter.
		final QuestionRecordBean bean =(QuestionRecordBean)getIntent().getSerializableExtra("friendBean");
		 RequestBean rb = new RequestBean();
			rb.setMethodname("/question/getChallengeDetail");
			UserQuestionReqBean user = new UserQuestionReqBean();
			user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
			user.setGroupid(bean.getGroupid());
			rb.setBsrqBean(user);

			AsyncTaskUtil.getInstance().executeInterface(this,
					InteractiveaResultActivity.class, rb, null, new ICallBack() {
						public void updateUI(Object resbean) {
							// Skips view updates if the activity is already closing when the
							// response arrives.
							if (!ChallengeDetailActivity.this.isFinishing()) {
							ChallengeQuestionSetBean resBean = (ChallengeQuestionSetBean) resbean;
							challengedetail = resBean.getChallengedetail();
							
							PagerAdapter adapter = new ChallengeResultPagerAdapter(
									ChallengeDetailActivity.this,
									challengedetail,bean);
							mPager.setAdapter(adapter);
							
							 // Progress runs from zero to count minus one, matching page indexes:
							 // with 5 pages the maximum is 4.
							 sb.setMax(adapter.getCount() - 1);
							}
						}
					}, true, ChallengeQuestionSetBean.class);

	}
	
}
