/*
 * Shows a four-option choice question as text buttons and can also mark answers for a challenge.
 * initFragment needs view to be set; it fills the inherited btnList with the four buttons in order
 * and binds each to an option or hides it. A tap submits the button's index through the onlyOnce
 * guard. challenge compares this user's 1-based answer with the one stored in challengeMap for the
 * current question number, then colours the matching buttons.
 */
package com.oblaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.j.horizon.R;

import org.belnevio.ordermeal.utils.MyLog;

/**
 * 四个选择题
 *
 */
public class QuesSelectFragment extends QuesBaseFragment {

    /**
     * Shared by all filled buttons; the option index comes from each button's tag.
     */
    private ClickListener listener;
    private Button select1;
    private Button select2;
    private Button select3;
    private Button select4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = onCreateViewItem(inflater, container, savedInstanceState, R.layout.dd_question_select);
        return view;
    }

    /**
     * Initialize fragment.
     */
    @Override
    public void initFragment() {
        listener = new ClickListener();
        select1 = (Button) view.findViewById(R.id.question_select1);
        select2 = (Button) view.findViewById(R.id.question_select2);
        select3 = (Button) view.findViewById(R.id.question_select3);
        select4 = (Button) view.findViewById(R.id.question_select4);
        btnList.add(select1);
        btnList.add(select2);
        btnList.add(select3);
        btnList.add(select4);

        int answer_size = ques.getQuestionoptionList().size();
        // Options beyond the fourth get no button; slots without an option are made invisible and
        // never get the listener.
        for (int i = 0; i < 4; i++) {
            if (i < answer_size) {
                setAns(i);
            } else {
                setNull(i);
            }
        }
    }

    public void setAns(int i) {
        Button btn = (Button) btnList.get(i);
        btn.setTag(i + "");
        btn.setOnClickListener(listener);
        btn.setText(ques.getQuestionoptionList().get(i).getAnswer());
    }

    public void setNull(int i) {
        btnList.get(i).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void animate() {
        // Each button turns to its resting rotation over 500 ms with deceleration, starting 200 ms
        // after the previous one.
        select1.animate().rotationX(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
        select2.animate().rotationX(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).setStartDelay(200).start();
        select3.animate().rotationX(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).setStartDelay(400).start();
        select4.animate().rotationX(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).setStartDelay(600).start();
        // Each view's animate() returns the same animator, so the fade from 0 to 1 reuses the
        // duration, delay and interpolator set above and runs alongside the rotation.
        select1.setAlpha(0.0f);
        select1.animate().alpha(1.0f);
        select2.setAlpha(0.0f);
        select2.animate().alpha(1.0f);
        select3.setAlpha(0.0f);
        select3.animate().alpha(1.0f);
        select4.setAlpha(0.0f);
        select4.animate().alpha(1.0f);
    }

    /**
     * 标出自己的答案和对方的答案(答案从1开始计数)
     */
    public void challenge(String answer) {
        // Both answers are 1-based and are shifted to list indices. Answers "3" and "3" give index
        // 2 for both, so one shared mark is drawn. Answers "1" and "4" mark index 0 as own and
        // index 3 as the other's.
        int selectAnswer = Integer.parseInt(answer) - 1;
        // challengeMap is keyed by the question number and holds the other side's answer as a
        // numeric string.
        int challengeAnswer = Integer.parseInt(challengeMap.get(question.getNumber())) - 1;
        if (selectAnswer == challengeAnswer) {
            makeSameChange(selectAnswer);
        } else {
            makeMyChange(selectAnswer);
            makeOtherChange(challengeAnswer);
        }
        MyLog.log("kobe", "myanswer:" + selectAnswer + ", otheranswer:" + challengeAnswer);
    }


    /**
     * The own answer, the other's answer and a shared answer each get a different button drawable.
     */
    public void makeMyChange(int i) {
        btnList.get(i).setBackgroundResource(R.drawable.answer_btn);
    }

    public void makeOtherChange(int i) {
        btnList.get(i).setBackgroundResource(R.drawable.answer_btn_red);
    }

    public void makeSameChange(int i) {
        btnList.get(i).setBackgroundResource(R.drawable.answer_btn_pink);
    }


    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (onlyOnce) {
                onlyOnce = false;
                int i = Integer.parseInt(v.getTag().toString());
                setAnswer(i);
                toNextQuestion();
            }
        }
    }

}
