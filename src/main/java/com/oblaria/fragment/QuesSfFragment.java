/*
 * Shows a true/false question with two buttons. A tap records option 0 for the right button or
 * option 1 for the wrong one, chosen by view id, and moves to the next question once through the
 * onlyOnce guard. The same indices pick rows of the background table when answers are marked.
 */
package com.oblaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.j.horizon.R;

/**
 * 是非题
 *
 */
public class QuesSfFragment extends QuesBaseFragment {

	private Button rightButton, wrongButton;
	private MyClickListener listener;

	/**
	 * Row 0 is the right button and row 1 the wrong button. Columns 0, 1 and 2 are the own-answer,
	 * other-answer and shared-answer looks, so makeOtherChange(1) uses wrong_red.
	 */
	int[][] background = { { R.drawable.right_blue, R.drawable.right_red, R.drawable.right_pink },
			{ R.drawable.wrong_blue, R.drawable.wrong_red, R.drawable.wrong_pink } };

	/**
	 * 初始化fragemnt
	 */
	@Override
	public void initFragment() {
		listener = new MyClickListener();
		rightButton = (Button) view.findViewById(R.id.question_sf_right);
		wrongButton = (Button) view.findViewById(R.id.question_sf_wrong);
		rightButton.setOnClickListener(listener);
		wrongButton.setOnClickListener(listener);
		// Needs at least two options. The tags hold each option's order value, though clicks are
		// resolved by view id.
		rightButton.setTag(ques.getQuestionoptionList().get(0).getOrder());
		wrongButton.setTag(ques.getQuestionoptionList().get(1).getOrder());
		// Adding the right button before the wrong one keeps btnList positions equal to the answer
		// indices and table rows.
		btnList.add(rightButton);
		btnList.add(wrongButton);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = onCreateViewItem(inflater, container, savedInstanceState, R.layout.dd_question_shifei);
		return view;
	}

	@Override
	protected void animate() {
		rightButton.animate().setDuration(500).translationX(0);
		wrongButton.animate().setDuration(500).translationX(0);
	}


	public void makeMyChange(int i) {
		btnList.get(i).setBackgroundResource(background[i][0]);
	}

	public void makeOtherChange(int i) {
		btnList.get(i).setBackgroundResource(background[i][1]);
	}

	public void makeSameChange(int i) {
		btnList.get(i).setBackgroundResource(background[i][2]);
	}

	public class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (onlyOnce) {
				onlyOnce = false;
				if (v.getId() == R.id.question_sf_right) {
					setAnswer(0);
				}
				if (v.getId() == R.id.question_sf_wrong) {
					setAnswer(1);
				}
				toNextQuestion();
			}
		}
	}
}
