package com.oblaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblaria.activity.QuestionActivity;
import com.oblaria.bean.CmanswerEntity;
import com.oblaria.bean.CmquestionEntity;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuesCmquestionoptionBean;
import com.j.horizon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 问题碎片的父类: takes the current question of the QuestionActivity that hosts it, shows its
 * text above the subclass's layout, records an answer and moves the activity on.
 */
public abstract class QuesBaseFragment extends Fragment {

	/**
	 * Cleared by the first answer tap, so a double tap records one answer only.
	 */
	public boolean onlyOnce = true;
	protected View view;
	protected QuesCmquestionBean ques;
	protected CmquestionEntity question;
	protected List<View> btnList = new ArrayList<View>();
	/**
	 * The challenger's answers by question number; null unless answering a challenge.
	 */
	protected Map<String, String> challengeMap;
	private QuestionActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a QuestionActivity; any other host throws ClassCastException here.
		activity = (QuestionActivity) getActivity();
		// The index is read once, at creation; toNextQuestion advances it, so the next fragment
		// created shows the following question.
		ques = activity.quesList.get(activity.getIndex());
		question = ques.getCmquestion();
		challengeMap = activity.challengeMap;
	}

	public View onCreateViewItem(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
		// The base layout's root must be a ViewGroup, since the subclass layout is inflated into
		// it.
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.dd_question_base, container, false);
		((TextView) v.findViewById(R.id.question_question)).setText(question.getContent());
		// Attaching to v puts the subclass layout below the question text in the base layout.
		inflater.inflate(layoutId, v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initFragment runs before the posted animate, so the buttons are set up before they are
		// moved in.
		initFragment();
		// posted: runs once the view is attached, after the subclass's onViewCreated
		view.post(new Runnable() {
			@Override
			public void run() {
				animate();
			}
		});
	}

	public void initFragment() {
	}

	/**
	 * Brings in the answer buttons, which the layouts start hidden or off-screen.
	 */
	protected abstract void animate();

	/**
	 * Records option i (0-based) as the answer to this question.
	 */
	public void setAnswer(int i) {
		QuesCmquestionoptionBean option = ques.getQuestionoptionList().get(i);
		CmanswerEntity ce = new CmanswerEntity();
		ce.setAnswer(option.getOrder());
		ce.setOlable(option.getOlabel());
		ce.setNumber(option.getNumber());
		ce.setUsername(activity.account);
		activity.qb.add(ce);
		// The challenger's and one's own answers are marked only while answering a challenge.
		if (challengeMap != null) {
			challenge(option.getOrder());
		}
	}

	public void toNextQuestion() {
		// The index moves first, so nextQuestion builds its fragment for the following question.
		activity.setIndex();
		activity.nextQuestion();
	}

	/**
	 * Marks one's own answer and the challenger's (both 1-based option orders).
	 */
	public void challenge(String answer) {
		// Orders are 1-based: order "3" marks button index 2. parseInt throws if the challenger
		// has no answer stored for this question number.
		int mine = Integer.parseInt(answer) - 1;
		int other = Integer.parseInt(challengeMap.get(question.getNumber())) - 1;
		// When both answers are the same, one combined mark replaces two marks on the same button.
		if (mine == other) {
			makeSameChange(mine);
		} else {
			makeMyChange(mine);
			makeOtherChange(other);
		}
	}

	/**
	 * Colour button i as one's own, the challenger's, or both answers; the fragments that are
	 * shown in a challenge override these.
	 */
	public void makeMyChange(int i) {
	}

	public void makeOtherChange(int i) {
	}

	public void makeSameChange(int i) {
	}
}
