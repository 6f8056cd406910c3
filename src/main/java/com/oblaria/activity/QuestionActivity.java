/*
 * Runs one questionnaire. It fetches a question group from the server, resumes from any progress
 * saved in SavedAnswerProvider, and shows one fragment per question. Once the answer pointer
 * reaches the end of the list, it posts the collected answers and opens a result screen that
 * depends on the mode. Requests go through AsyncTaskUtil, whose callbacks fill quess, quesList and
 * qb; showQuestion then reads those fields together with index, which setIndex advances. Leaving
 * with the back key writes the answers so far and the pointer to the provider, and the next load
 * reads and deletes that row.
 */
package com.oblaria.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.oblaria.bean.ChallengeAnswer;
import com.oblaria.bean.CmanswerEntity;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuesCmquestionoptionBean;
import com.oblaria.bean.QuestionResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserReqBean;
import com.oblaria.fragment.QuesBaseFragment;
import com.oblaria.fragment.QuesChallegeSelectFragment;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.app.XXApp;
import com.selrelio.db.SavedAnswerProvider;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belnevio.ordermeal.activity.BaseActivity;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.belnevio.ordermeal.utils.Utils;

public class QuestionActivity extends BaseActivity{

	/**
	 * Background images are cached on disk and fade in over 2000 ms; answer_bg is shown when the
	 * URL is empty or the load fails.
	 */
	private DisplayImageOptions option = new DisplayImageOptions.Builder().cacheOnDisk(true)
			.displayer(new FadeInBitmapDisplayer(2000)).showImageOnFail(R.drawable.answer_bg).showImageForEmptyUri(R.drawable.answer_bg).build();
	/**
	 * 当前问题列表
	 */
	public List<QuesCmquestionBean> quesList;
	/**
	 * 当前问题列表返回包装对象
	 */
	protected QuestionResBean quess;
	/**
	 * 已回答的问题
	 */
	public List<CmanswerEntity> qb;
	/**
	 * 系统context
	 */
	public Context mContext;
	/**
	 * 用户回答列表包装类
	 */
	protected QuesAnswerResBean allAnswer;
	/**
	 * 好友信息
	 */
	protected UserAttentionInfoBean friendBean;
	/**
	 * 用户账户
	 */
	public String account;
	/**
	 * 碎片管理
	 */
	protected FragmentManager mFragmentManager;
	/**
	 * 当前答题指针
	 */
	protected int index = 0;
	/**
	 * 判断是否挑战模式
	 */
	public boolean isChallengeMode = false;
	/**
	 * 对方对挑战者的回答
	 */
	public List<ChallengeAnswer> challengedQuestionList = null;
	/**
	 * 对方对挑战者回答的整理结果
	 */
	public Map<String,String> challengeMap = null;
	
	/**
	 * 背景图片
	 */
	private ImageView background;
	/**
	 * Kept as a field so that finish can cancel the pending load for this exact view wrapper.
	 */
	private AlbumAdapter.SizeImageViewWare backgroundWare;
	/**
	 * 问卷图片路径
	 */
	private String picPath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		L.d("life","onCreate");
		// State saved by onSaveInstanceState under the same four keys is read back here. getData
		// still runs below, so the server response later replaces quesList and quess, while index
		// and qb keep their restored values unless a saved provider row is found.
		if (savedInstanceState != null)
		{
			quesList = (List<QuesCmquestionBean>) savedInstanceState.getSerializable("quesList");
			qb = (List<CmanswerEntity>) savedInstanceState.getSerializable("qb");
			index = savedInstanceState.getInt("index");
			quess = (QuestionResBean) savedInstanceState.getSerializable("quess");
		}
		super.onCreate(savedInstanceState);
		
		OrderMealsApplication.getInstance().addActivity(this);
		// Two flags drive the mode: isChallengeMode comes from the intent, while isFriendMode()
		// is true whenever a friendBean was passed. The two can differ, and they pick different
		// endpoints, selections and next screens.
		isChallengeMode = this.getIntent().getBooleanExtra("isReceiveChanlenge", false);
		friendBean = (UserAttentionInfoBean) this.getIntent().getSerializableExtra("friendBean");
		mContext = this;
		// Creates an empty list only when nothing was restored, so restored answers survive.
		if(qb == null)
		{
			qb = new ArrayList<>();
		}
		// Keys are question type ids as returned by getQtid, and showQuestion looks up the
		// fragment class name here; in friend mode one fixed fragment is used instead.
		map.put("1", "com.oblaria.fragment.QuesFragment");
		map.put("2", "com.oblaria.fragment.QuesSfFragment");
		map.put("3", "com.oblaria.fragment.QuesPicFragment");
		map.put("4", "com.oblaria.fragment.QuesSelectFragment");
		map.put("5", "com.oblaria.fragment.QuesLSelectFragment");
		initViews();
		loadBackgroundImage();
		getData();
		// isDestroyed starts true and becomes false only here, so showQuestion does nothing until
		// onCreate has completed, and again after onDestroy.
		isDestroyed = false;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		L.d("life","onSaveInstanceState");
		outState.putSerializable("quesList", (Serializable) quesList);
		outState.putSerializable("qb", (Serializable) qb);
		outState.putInt("index", index);
		outState.putSerializable("quess", quess);
	}
	
	/**
	 * Picks one name at random from the asset pic_list.txt, which holds one name per line, and
	 * loads it under the server picture prefix into the background view; with 10 lines and
	 * Math.random() returning 0.37, the index is (int) 3.7 = 3, the fourth line.
	 */
	private void loadBackgroundImage(){
		try {
			List<String> picNames = new ArrayList<>();
			InputStream in = getAssets().open("pic_list.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String tempLine;
			while ((tempLine = reader.readLine()) != null){
				picNames.add(tempLine);
			}
			reader.close();
			int index = (int) (Math.random() * picNames.size());
			picPath = HttpConnManager.PICURL_PREFIX + picNames.get(index);
			MyLog.log("background", picPath);
			background = (ImageView) findViewById(R.id.background);
			// The wrapper asks for a decode target of 270 by 450.
			backgroundWare = new AlbumAdapter.SizeImageViewWare(background, true, new ImageSize(270, 450));
			ImageLoader.getInstance().displayImage(picPath, backgroundWare, option);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// 保存
		if(qb.size() != 0){
			// Saves progress only when at least one answer exists; answer orders are joined with
			// '#' and the trailing separator is removed, so answers 2, 3 and 1 become "2#3#1",
			// which is the form the load callback splits. position stores index so the next load
			// resumes there.
			StringBuffer sb = new StringBuffer();
			for(CmanswerEntity entity: qb){
				sb.append(entity.getAnswer()).append("#");
			}
			sb.deleteCharAt(sb.length()-1);
			ContentValues values = new ContentValues();
			values.put("group_id", quess.getGroupid());
			values.put("account", this.account);
			values.put("position", index);
			MyLog.log("question","save index:" + index);
			values.put("answer", sb.toString());
			// Flag "1" marks challenge progress and "0" normal progress, and fusername is set only
			// in friend mode; the load callback filters on these same columns to find this row
			// again.
			if(isChallengeMode){
				values.put("flag", "1");
			}else{
				values.put("flag", "0");
			}
			if(isFriendMode()){
				values.put("fusername", friendBean.getFusername());
			}
			getContentResolver().insert(SavedAnswerProvider.CONTENT_URI, values);
		}
	}
	
	@Override
	public void finish(){
		super.finish();
		// Stops the background request bound to backgroundWare so it no longer targets this
		// finishing screen.
		ImageLoader.getInstance().cancelDisplayTask(backgroundWare);
	}
	
	@Override
	protected void onDestroy() {
		L.d("life", "onDestroy");
		// Detaches the current question fragment with a commit that tolerates lost state, before
		// the activity goes away.
		if(fs != null && fs.isAdded()){
			mFragmentManager.beginTransaction().detach(fs).commitAllowingStateLoss();
		}
		super.onDestroy();
		// Checked by showQuestion, so a response arriving after destruction does not touch
		// fragments.
		isDestroyed = true;
	}
	
	public void initViews() {
		this.setContentViewItem(R.layout.dd_question);
		this.setTitle();
	}
	public boolean isFriendMode(){
		return friendBean != null;
	}
	public int getIndex(){
		return index;
	}
	/**
	 * Advances the answer pointer by one; the next nextQuestion call shows that question, or
	 * submits when the pointer equals the list size.
	 */
	public void setIndex(){
		index++;
	}
	/**
	 * 领取挑战后整理结果
	 * @param lists
	 */
	public void tidyChallenge(List<ChallengeAnswer> lists){
		// Maps question number to challenge answer; a repeated number keeps the last answer in the
		// list.
		challengeMap = new HashMap<String,String>();
		for(ChallengeAnswer challengeAnswer:lists){
			challengeMap.put(challengeAnswer.getNumber(),challengeAnswer.getAnswer());
		}
	}
	/**
	 * 用户回答后请求
	 */
	protected void onPostSubmitAnswer(){
		
	}
	protected void getData(){
		// The account defaults to an empty string when absent. In friend mode the request also
		// carries the friend's user name and uses the friend's state as the challenge id.
		account = PreferenceUtils.getPrefString(this, "account", "");
		UserReqBean user = new UserReqBean();
		user.setUsername(account);
		if(friendBean != null){
			user.setFusername(friendBean.getFusername());
			user.setChallengeid(friendBean.getState());
		}
		resData(user);
	}
	protected void resData(UserReqBean user) {
		RequestBean rb = new RequestBean();
		// The challenge flag alone picks the endpoint; both responses are parsed as
		// QuestionResBean and handled by callback.
		if(isChallengeMode){
			rb.setMethodname("/question/getChallengedQuestionList2");
		}else{
			rb.setMethodname("/question/getQuestionList");
		}
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this,QuestionActivity.class,rb,null,callback,true, QuestionResBean.class);
	}
	
	/**
	 * Handles the question list response: an empty or missing list ends the session; otherwise
	 * saved progress for this group is restored and the question at index is shown.
	 */
	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			QuestionResBean rspb = (QuestionResBean)resbean;
			quess = rspb;
			quesList = rspb.getQuesList();
			// With no questions the session goes straight to the finished screen with
			// ACTION_QUESTION_OVER and this activity finishes, so nothing below runs.
			if (quesList == null || quesList.size() == 0) {
				// 跳转至答题结束页面
				Intent in = new Intent(QuestionActivity.this, AfterFiveAnswersActivtity.class);
				in.setAction(AfterFiveAnswersActivtity.ACTION_QUESTION_OVER);
				startActivity(in);
				finish();
				return;
			}
			
			MyLog.log("question","question size:" + rspb.getQuesList().size() +",group id:"+rspb.getGroupid());
			// 获取碎片管理器
			mFragmentManager = QuestionActivity.this.getSupportFragmentManager();
			if(isChallengeMode){
				tidyChallenge(rspb.getChallengeAnswer());
			}
			
			// 询问数据库是否已存有当前问卷的答案, 已存在，则直接跳至数据库记忆的问题序号；否则从第一题开始
			String answerStr = null;
			// Friend-mode rows are matched by friend, account, group and challenge flag; the
			// friend name appears twice in the selection and so twice in the arguments, in the
			// same order.
			if(isFriendMode()){
				String flag = isChallengeMode ? "1" : "0";
				String selection = "fusername=? AND account=? AND group_id=? AND flag=? AND fusername=?";
				String[] selectionArgs = new String[]{
						friendBean.getFusername(), account, quess.getGroupid(), flag, friendBean.getFusername()
				};
				Cursor c = getContentResolver().query(
						SavedAnswerProvider.CONTENT_URI, 
						null, 
						selection,
						selectionArgs,
						null);
				MyLog.log("question", "challenge query count:" + c.getCount());
				if(c.getCount() > 0){
					c.moveToFirst();
					// position was written from the answer pointer, so resuming starts at the
					// first unanswered question.
					index = Integer.parseInt(
							c.getString(c.getColumnIndex("position"))
							);
					MyLog.log("question", "challenge get index:" + index);
					answerStr = c.getString(c.getColumnIndex("answer"));
				}
				c.close();
				// In friend mode matching rows are deleted whether or not one was found, so a
				// saved position is used once.
				getContentResolver().delete(
						SavedAnswerProvider.CONTENT_URI,
						selection,
						selectionArgs
						);
			}else{
				// Normal mode matches only rows saved without a friend name, and deletes them only
				// when one was read.
				final String[] projection = new String[]{
						"group_id",
						"account",
						"position",
						"answer"
				};
				String selection = "fusername is NULL AND account=? AND group_id=?";
				String[] selectionArgs = new String[]{
						account, quess.getGroupid()
				};
				Cursor c = getContentResolver().query(
						SavedAnswerProvider.CONTENT_URI, 
						projection, 
						selection,
						selectionArgs,
						null);
				MyLog.log("question", "query count:" + c.getCount());
				if(c.getCount() > 0){
					c.moveToFirst();
					index = Integer.parseInt(
							c.getString(c.getColumnIndex("position"))
							);
					MyLog.log("question", "get index:" + index);
					answerStr = c.getString(c.getColumnIndex("answer"));
					// 删除存储在数据库中的provider数据
					getContentResolver().delete(
							SavedAnswerProvider.CONTENT_URI,
							selection,
							selectionArgs
							);
				}
				c.close();
			}
			MyLog.log("question", "get answer:" + answerStr);
			String[] answerSegment;
			// Rebuilds qb from the saved string, where segment i is the 1-based option order
			// chosen for question i; "2#1" picks option index 1 of the first question and option
			// index 0 of the second. The segment count must not exceed the size of quesList.
			if(answerStr != null){
				answerSegment = answerStr.split("#");
				qb.clear();
				for (int i = 0; i < answerSegment.length; i++) {
					int pos = Integer.parseInt(answerSegment[i]);
					QuesCmquestionBean bean = quesList.get(i);
	
					List<QuesCmquestionoptionBean> list = bean.getQuestionoptionList();
					// A position past the list is clamped to the last option; with 4 options, pos
					// 6 gives 5 > 4 and so index 3.
					QuesCmquestionoptionBean optionBean = 
							list.get(
									pos - 1 > list.size() ? 
											list.size() - 1 : pos - 1
									);
	
					CmanswerEntity ce = new CmanswerEntity();
					ce.setAnswer(optionBean.getOrder());
					ce.setOlable(optionBean.getOlabel());
					ce.setNumber(optionBean.getNumber());
					ce.setUsername(account);
					MyLog.log("question", "add previous question:" + i);
					qb.add(ce);
				}
			}
			
			// 判断答题模式
			showQuestion(index);
		}
	};
	/**
	 * Posts all collected answers for the current group. Flag "0" is replaced by "1" in challenge
	 * mode, and fusername stays null outside friend mode.
	 */
	protected void submitAnswer() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/question/answer");
		allAnswer = new QuesAnswerResBean();
		allAnswer.setQb(qb);
		allAnswer.setGroupid(quess.getGroupid());
		allAnswer.setUsername(account);
		allAnswer.setFlag("0");
		if (friendBean != null)
			allAnswer.setFusername(friendBean.getFusername());
		else
			allAnswer.setFusername(null);
		if(isChallengeMode){
			allAnswer.setFlag("1");
		}
		rb.setBsrqBean(allAnswer);
		// A second callback goes in the slot where resData passes null; it sets onlyOnce on the
		// fragment now in question_layout, when there is one.
		AsyncTaskUtil.getInstance().executeInterface(this,QuestionActivity.class,rb,null,answerCallback,new ICallBack() {
			
			@Override
			public void updateUI(Object resbean) {
				QuesBaseFragment fragment = (QuesBaseFragment) getSupportFragmentManager().findFragmentById(R.id.question_layout);// 为啥会为空
				if(fragment!=null){
					fragment.onlyOnce = true;
				}
			}
		},true, AnswerMathResBean.class);
	}

	/**
	 * Handles the answer response. A null body shows a toast and a missing match list is only
	 * logged, so in both cases the user stays on the current screen.
	 */
	ICallBack answerCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			if(resbean==null){
				Toast.makeText(QuestionActivity.this, "数据为空", Toast.LENGTH_LONG).show();
			}
			AnswerMathResBean rspb = (AnswerMathResBean)resbean;
			if(rspb == null){
				MyLog.log("jason","not get maths list");
			}
			if(rspb == null || rspb.getApList() == null){
				MyLog.log("jason","answer is null");
			}else{
				String input = JsonUtils.toJson(quess);
				Bundle bl = new Bundle();
				bl.putSerializable("maths", rspb);
				bl.putSerializable("selectAns", allAnswer);
				bl.putString("queslist", input);
				Intent it = new Intent(QuestionActivity.this, QuestionMatchActivity.class);
				// The conformity index from the response is turned into an integer string by
				// Utils.getIntValueStr, parsed, and stored under conformity_index.
				int progress = Integer.parseInt(Utils.getIntValueStr(rspb.getConformityIndex()));
				PreferenceUtils.setPrefString(QuestionActivity.this, "conformity_index", String.valueOf(progress));
				
				XXApp app = (XXApp)getApplication();
				List<List<AnswerResultWheelInfoBean>> answerResultData = app.getAnswerResultData();
				// Later checks override earlier ones. The match screen is the default; four or
				// more stored result sets lead to the finished screen; a friend outside challenge
				// mode leads to the wait screen; challenge mode leads to the challenge result
				// screen and wins over all others.
				if(answerResultData.size()>=4){
					it = new Intent(QuestionActivity.this, AfterFiveAnswersActivtity.class);
					it.putExtra("friendBean", friendBean);
					it.putExtra("picPath", picPath);
				}
				if(!isChallengeMode && friendBean != null){
					it = new Intent(QuestionActivity.this, WaitForResultActivity.class);
					it.putExtra("friendBean", friendBean);
					it.putExtra("picPath", picPath);
				}
				if(isChallengeMode){
					it = new Intent(QuestionActivity.this, InteractiveQuestionResultActivity.class);
					it.putExtra("friendBean", friendBean);
				}
				// Every target receives the same bundle under "ans"; onPostSubmitAnswer runs after
				// finish is requested, as a hook for subclasses.
				it.putExtra("ans", bl);
				startActivity(it);
				finish();
				onPostSubmitAnswer();
			}
		}
	};

	/**
	 * Maps question type id to fragment class name; filled in onCreate.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private boolean isDestroyed = true;

	public void setTitle() {
		setTitleName("答题匹配", "");
	}

	public void nextQuestion() {
		showQuestion(index);
	}

	/**
	 * The fragment currently placed in question_layout, kept so onDestroy can detach it.
	 */
	private Fragment fs;

	
	/**
	 * Shows question i, or submits once index has reached the end; the end test uses index while
	 * the type lookup uses i, and nextQuestion passes index so both agree.
	 */
	public void showQuestion(int i) {
		if (this == null || isDestroyed) {
			return;
		}
		MyLog.log("jason", "show i is : " + i + " of " + quesList.size());
		// An index beyond the list size falls through both branches and shows nothing.
		if (quesList.size() > 0) {
			if (index == quesList.size()) {
				submitAnswer();
			} else {
				if (index < quesList.size()) {
					String fname = map.get(quesList.get(i).getCmquestion().getQtid());
					if(friendBean != null){
						// In friend mode every question uses the challenge select fragment,
						// whatever its type.
						fname = QuesChallegeSelectFragment.class.getName();
					}
					fs = Fragment.instantiate(this, fname);
                    if(fs == null)
					{
						MyLog.log("jason", "fs is null");
					}
					else
					{
						// replace keeps one question fragment in the layout at a time, and
						// commitAllowingStateLoss lets this run after state has been saved.
						mFragmentManager.beginTransaction().replace(R.id.question_layout, fs).commitAllowingStateLoss();
					}
				}
			}
		}
	}
	




}
