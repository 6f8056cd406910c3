/*
 * Game hub screen with two large images and a score label. The score is the "jifen" preference
 * integer, 0 if it is absent, and is reloaded on every resume. Tapping the score opens
 * ScoreBoardActivity. The public onClick opens the question or the result activity depending on
 * the view's id.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.j.horizon.R;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

public class InteractGameActivity extends Activity {

	private ImageView answerMatching, answerResult;
	private TextView answerScore;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_interact_game);
		answerScore = (TextView) findViewById(R.id.answerScore);
		answerScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InteractGameActivity.this, ScoreBoardActivity.class));
			}
		});
		answerMatching = (ImageView) findViewById(R.id.answer_matching);
		// Both images are decoded from resources with a requested size of 360 by 500 rather than
		// set directly.
		answerMatching.setImageBitmap(ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.interact_home_up, 360, 500));
		answerResult = (ImageView) findViewById(R.id.answer_result);
		answerResult.setImageBitmap(ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.interact_home_down, 360, 500));
		
	}

	@Override
	protected void onResume() {
		// Reading the score in onResume means a score changed elsewhere shows when the user comes
		// back. Appending "" turns the int into a String, because setText(int) would treat the
		// number as a resource id.
		answerScore.setText(PreferenceUtils.getPrefInt(InteractGameActivity.this, "jifen", 0)+"");
		super.onResume();
	}
	/**
	 * Only the answer_matching and answer_result ids open anything; every other id ends in default
	 * and does nothing.
	 */
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.answer_matching:
			Intent in = new Intent(this, InteractiveaQuestionActivity.class);
			startActivity(in);
			break;
		case R.id.answer_result:
			Intent i = new Intent(this, InteractiveaResultActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
	
}
