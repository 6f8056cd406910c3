/*
 * Shows a choice question as up to five text buttons, fills them from the question's option list
 * and submits the tapped option's index. initFragment needs view, which onCreateView sets, because
 * it looks the buttons up there. It adds them to the inherited btnList in slot order, so list
 * position, tag and option index agree. Slots without an option are hidden but keep their space. A
 * tap passes the inherited onlyOnce guard, so only the first answer is recorded before moving to
 * the next question.
 */
package com.oblaria.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j.horizon.R;

/**
 * L型选择问题
 * L-shaped layout of up to five buttons; any options after the fifth are ignored.
 */
public class QuesLSelectFragment extends QuesBaseFragment {

    /**
     * One shared listener serves every filled slot and identifies the option by the button's tag.
     */
    private MyClickListener listener;

    /**
     * 初始化fragemnt
     */
    @Override
    public void initFragment() {
        listener = new MyClickListener();
        Button select1 = (Button) view.findViewById(R.id.question_Lselect1);
        Button select2 = (Button) view.findViewById(R.id.question_Lselect2);
        Button select3 = (Button) view.findViewById(R.id.question_Lselect3);
        Button select4 = (Button) view.findViewById(R.id.question_Lselect4);
        Button select5 = (Button) view.findViewById(R.id.question_Lselect5);
        btnList.add(select1);
        btnList.add(select2);
        btnList.add(select3);
        btnList.add(select4);
        btnList.add(select5);

        int answer_size = ques.getQuestionoptionList().size();
        for (int i = 0; i < 5; i++) {
            if (i < answer_size) {
                setAns(i);
            } else {
                setNull(i);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = onCreateViewItem(inflater, container, savedInstanceState, R.layout.dd_question_lselect);
        return view;
    }

    /**
     * Binds slot i to option i; the tag holds the index as a string, which the listener turns back
     * into an int with Integer.parseInt.
     */
    public void setAns(final int i) {
        Button btn = (Button) btnList.get(i);
        btn.setOnClickListener(listener);
        btn.setTag(i + "");
        btn.setText(ques.getQuestionoptionList().get(i).getAnswer());
    }

    public void setNull(final int i) {
        // INVISIBLE keeps the empty slot's space in the layout, and such a button never gets the
        // listener, so it cannot submit.
        btnList.get(i).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void animate() {
        int ms = 0;
        // Walks from the last slot to the first and counts only shown buttons, so start delays
        // step by 200 ms among visible ones. With three options, slots 2, 1 and 0 start at 0, 200
        // and 400 ms, each sliding to its laid-out position over 800 ms.
        for (int i = btnList.size() - 1; i >= 0; i--) {
            View btn = btnList.get(i);
            if (btn.isShown()) {
                ViewPropertyAnimator animator = btn.animate().setDuration(800).translationX(0);
                animator.setStartDelay((ms++) * 200);
            }
        }
    }

    /**
     * Marks slot i as the own answer with a blue background and white text; the next two methods
     * use red for the other answer and a third drawable for a shared one.
     */
    public void makeMyChange(int i) {
        btnList.get(i).setBackgroundResource(R.drawable.lselection_bg_blue);
        ((TextView) btnList.get(i)).setTextColor(Color.WHITE);
    }

    public void makeOtherChange(int i) {
        btnList.get(i).setBackgroundResource(R.drawable.lselection_bg_red);
        ((TextView) btnList.get(i)).setTextColor(Color.WHITE);
    }

    public void makeSameChange(int i) {
        btnList.get(i).setBackgroundResource(R.drawable.lselection_bg_png);
        ((TextView) btnList.get(i)).setTextColor(Color.WHITE);
    }

    /**
     * Gives the view a blue background and replaces its layout params with wrap-content
     * RelativeLayout params with zero margins, which drops any rules the layout had set.
     */
    public void setSelectView(View v) {
        v.setBackgroundColor(Color.BLUE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        v.setLayoutParams(lp);
    }

    public class MyClickListener implements View.OnClickListener {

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
