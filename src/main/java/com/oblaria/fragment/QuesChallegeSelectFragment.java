package com.oblaria.fragment;

/**
 * 好友答题: every question, whatever its kind, as up to five option buttons. When answering a
 * challenge, one's own answer and the challenger's stay marked for a moment before the next
 * question.
 */
public class QuesChallegeSelectFragment extends QuesLSelectFragment {

	@Override
	public void toNextQuestion() {
		if (challengeMap == null) {
			super.toNextQuestion();
			return;
		}
		// The 1500 ms delay keeps both marked answers visible before the question changes; outside
		// a challenge the fragment moves on at once.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				QuesChallegeSelectFragment.super.toNextQuestion();
			}
		}, 1500);
	}
}
