/*
 * Shows the match screen after answers are posted, reading the "ans" bundle from QuestionActivity,
 * which holds the match result, the submitted answers and the question list as JSON. Continuing
 * turns that bundle into a list of per-question result wheels, appends it to the application's
 * shared result data and starts a new QuestionActivity. That shared list stops continuation at
 * four stored sets, the same count QuestionActivity checks. Viewing the result passes the bundle
 * on unchanged.
 */
package com.oblaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.RequestBeanUtils;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.AnswerPercentInfoBean;
import com.oblaria.bean.AnswerPercentListInfoBean;
import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.oblaria.bean.AnswerWheelPercentInfoBean;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuesCmquestionoptionBean;
import com.oblaria.bean.QuestionResBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.app.XXApp;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;

import java.util.ArrayList;
import java.util.List;

public class QuestionMatchActivity extends BaseActivity {
	private TextView answerScore;
	private Bundle bl = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_question_match_fragment);

		// 从前一页面传来的数据
		bl = getIntent().getBundleExtra("ans");
		((TextView)findViewById(R.id.ivTitleName)).setText("答题匹配");
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		answerScore = (TextView) findViewById(R.id.answerScore);
		answerScore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(QuestionMatchActivity.this,ScoreBoardActivity.class));
			}
		});
		// RequestBeanUtils.updateUserScore is given the score view, and onResume also fills it
		// from the stored "jifen" preference each time the screen is shown.
		RequestBeanUtils.updateUserScore(this, answerScore);
	}
	@Override
	protected void onResume() {
		answerScore.setText(PreferenceUtils.getPrefInt(this, "jifen", 0)+"");
		super.onResume();
	}

	/**
	 * Builds one wheel entry per question, pairing question i with answer i of the submitted list
	 * and percentage entry i of the response; all three lists must be in the same order and at
	 * least as long as quesList.
	 */
	public void tidyData() {
		List<AnswerResultWheelInfoBean> wheelInfoList = new ArrayList<>();
		AnswerMathResBean rspb = (AnswerMathResBean) bl
				.getSerializable("maths");
		List<AnswerPercentListInfoBean> answerPercentList = rspb.getApList(); // 每题百分比

		String output = bl.getString("queslist");
		QuesAnswerResBean selectAns = (QuesAnswerResBean) bl.getSerializable("selectAns");
		QuestionResBean quesLists = (QuestionResBean) JsonUtils.fromJson(output,
				QuestionResBean.class);
		List<QuesCmquestionBean> quesList = quesLists.getQuesList(); // 问题
		
		for(int i=0;i<quesList.size();i++){
			AnswerResultWheelInfoBean tmp_wheelInfo = new AnswerResultWheelInfoBean();
			tmp_wheelInfo.setNumber(quesList.get(i).getCmquestion().getNumber());
			tmp_wheelInfo.setQuestion(quesList.get(i).getCmquestion().getContent());  
			tmp_wheelInfo.setRightOrder(selectAns.getQb().get(i).getAnswer());
			tmp_wheelInfo.setQtid(quesList.get(i).getCmquestion().getQtid());
			List<AnswerWheelPercentInfoBean> tmp_percentList = new ArrayList<>();
			
			List<QuesCmquestionoptionBean> options = quesList.get(i).getQuestionoptionList();
			int optionSize = options.size();
			for(int j=0;j<optionSize;j++){
				AnswerWheelPercentInfoBean tmp_percent = new AnswerWheelPercentInfoBean();
				// Type "3" questions show option picture paths instead of text.
				tmp_percent.setAnswer(tmp_wheelInfo.getQtid().equals("3") ? options.get(j).getAnswerpicpath() : options.get(j).getAnswer());
				tmp_percent.setOrder(quesList.get(i).getQuestionoptionList().get(j).getOrder());
				// Each option but the last takes the server share for its 1-based order, times 100
				// and truncated; the last option gets the remainder so that the shares total 100.
				// For example, shares 0.333 and 0.25 for three options give 33, 25 and 100 - 58 =
				// 42.
				if(optionSize-1 == j){
					int sum = 0;
					for(AnswerWheelPercentInfoBean percentInfoBean:tmp_percentList){
						sum += Integer.parseInt(percentInfoBean.getAnswerPercent());
					}
					tmp_percent.setAnswerPercent(100-sum+"");
				}else{
					tmp_percent.setAnswerPercent("0");
					for(AnswerPercentInfoBean asb : answerPercentList.get(i).getAnswerPercentList()){
						String answer = asb.getAnswer();
						String position =(j+1)+"";
						if(answer != null && answer.equals(position)){
							double pro= Double.parseDouble(asb.getAnswerPercent())*100;
							tmp_percent.setAnswerPercent(""+(int)pro);
							break;
						}else{
							// Gives a default of 0 until a match is found.
							tmp_percent.setAnswerPercent("0");
						}
					}
				} 
				tmp_percentList.add(tmp_percent);
			}
			tmp_wheelInfo.setAnswers(tmp_percentList); 
			tmp_wheelInfo.setIndex(i+1); 
			tmp_wheelInfo.setAllNumber(quesList.size());
			wheelInfoList.add(tmp_wheelInfo);
		}
		XXApp app = (XXApp) getApplication();
		List<List<AnswerResultWheelInfoBean>> list = app.getAnswerResultData();
		// The list is shared across screens through the application object, and both onImgClick
		// and QuestionActivity count its entries.
		list.add(wheelInfoList);
	}

	public void onImgClick(View v) {
		switch (v.getId()) {
		case R.id.iv_continue_answer:
			XXApp app = (XXApp)getApplication();
			List<List<AnswerResultWheelInfoBean>> answerResultData = app.getAnswerResultData();
			// With four or more stored sets, the user is told that continuing is blocked, and
			// tidyData is skipped.
			if(answerResultData.size()>=4){
				T.showLong(this, "您连续答题已超过5次，不能再连续答题了。");
				return;
			}
			tidyData();
			//  从新开始答题
			startActivity(new Intent(this, QuestionActivity.class));
			finish();
			break;
		case R.id.iv_view_result:
			// show to wheel pic view
			Intent it = new Intent(this, AnswerResultActivity.class);
			it.putExtra("ans", bl);
			startActivity(it);
			finish();
			break;
		default:
			break;
		}
	}

}
