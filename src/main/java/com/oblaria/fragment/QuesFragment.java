/*
 * Presents a question whose options are picked by dragging a circular seek bar and then submitted
 * with a button. Each progress change maps to one option, shows its text in the first label and
 * stores its index as that label's tag. The button reads the tag back, records it with setAnswer
 * and moves on. The inherited onlyOnce flag makes only the first press count. On first use a
 * full-screen guide image covers the activity until it is tapped.
 */
package com.oblaria.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblaria.bean.QuesCmquestionoptionBean;
import com.j.horizon.R;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.view.CircularSeekBar;

public class QuesFragment extends QuesBaseFragment implements CircularSeekBar.OnSeekChangeListener {

	private ViewGroup container;
	private CircularSeekBar seekbar;
	private ViewGroup text;
	TextView t1, t2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = onCreateViewItem(inflater, container, savedInstanceState, R.layout.dd_question_scale);

		// The flag defaults to false, so the guide is shown until the user has tapped it once.
		if (!PreferenceUtils.getPrefBoolean(getActivity(), "hasShowCourseForQuesFragment", false)) {
			showCourse();
		}
		return view;
	}

	private void showCourse() {
		final ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView()
				.findViewById(android.R.id.content);
		// 加載一個imageview覆蓋在內容頂層作為引導
		final ImageView course = new ImageView(getActivity());
		course.setImageResource(R.drawable.progresswheel_course);
		course.setScaleType(ImageView.ScaleType.FIT_XY);
		// A translucent dark backdrop dims the content around the guide image.
		course.setBackgroundColor(Color.parseColor("#66111111"));
		viewGroup.addView(course, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		course.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView()
						.findViewById(android.R.id.content);
				viewGroup.removeView(course);
				// The flag is written only on tap, so leaving the screen without tapping shows the
				// guide again next time.
				PreferenceUtils.setPrefBoolean(getActivity(), "hasShowCourseForQuesFragment", true);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		container = (ViewGroup) view.findViewById(R.id.container);

		seekbar = (CircularSeekBar) view.findViewById(R.id.seekbar);
		seekbar.setBarWidth(10);
		text = (ViewGroup) view.findViewById(R.id.text);
		t1 = (TextView) text.findViewById(R.id.text1);
		t2 = (TextView) text.findViewById(R.id.text2);
		t2.setText("Very Satisfied");
		seekbar.setSeekBarChangeListener(this);
		// Runs the mapping once at progress 0, so the label shows the first option and carries tag
		// 0 before the bar is touched; the button records an answer only when a tag is present.
		onProgressChange(seekbar, 0);
		view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onlyOnce) {
					onlyOnce = false;
					Object obj = t1.getTag();
					if (null != obj) {
						int i = (Integer) obj;
						setAnswer(i);
						toNextQuestion();
					}
				}
			}
		});
	}

	@Override
	public void animate() {
		container.animate().alpha(1.0f).setDuration(500);
	}

	@Override
	public void onProgressChange(CircularSeekBar view, int newProgress) {
		int answer_size = ques.getQuestionoptionList().size();
		if (answer_size > 0) {
			// Splits the bar's range into equal slices, one per option. With a maximum of 100 and
			// four options each slice is 25, so progress 60 gives index 2. Progress 100 gives
			// index 4, which fails the bound check and leaves the previous label and tag in place.
			int piece = seekbar.getMaxProgress() / answer_size;
			int index = newProgress / piece;
			if (index < answer_size) {
				QuesCmquestionoptionBean bean = ques.getQuestionoptionList().get(index);
				t1.setText(bean.getAnswer());
				t1.setTag(index);
			}
		}
	}

}
