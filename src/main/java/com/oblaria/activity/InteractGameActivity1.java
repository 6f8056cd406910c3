/*
 * Alternative game hub using the layout_interact_game1 layout. It shows the "jifen" score (0 if
 * absent) and reloads it in each onResume. Tapping the score opens the scoreboard, and the public
 * onClick chooses between the question and result activities.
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

public class InteractGameActivity1 extends Activity {

	private ImageView answerMatching, answerResult;
	private TextView answerScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_interact_game1);
		answerScore = (TextView) findViewById(R.id.answerScore);
		answerScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InteractGameActivity1.this, ScoreBoardActivity.class));
			}
		});
		answerMatching = (ImageView) findViewById(R.id.answer_matching);
		
		// Both game images are decoded from resources at a requested 400 by 400 before being
		// shown.
		answerMatching.setImageBitmap(ImageUtils.decodeSampledBitmapFromResource(
				getResources(), R.drawable.game_01, 400, 400));
		answerResult = (ImageView) findViewById(R.id.answer_result);
		answerResult.setImageBitmap(ImageUtils.decodeSampledBitmapFromResource(
				getResources(), R.drawable.game_02, 400, 400));
	}

	@Override
	protected void onResume() {
		// The empty-string concatenation makes this the setText(CharSequence) overload.
		// setText(int) would look the score up as a string resource id.
		answerScore.setText(PreferenceUtils.getPrefInt(InteractGameActivity1.this, "jifen", 0)+"");
		super.onResume();
	}
	
	/**
	 * Dispatches on the button1 and button2 ids, unlike the other hub, which uses the image ids.
	 * Any other id is ignored.
	 */
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.button1:
			Intent in = new Intent(this, InteractiveaQuestionActivity.class);
			startActivity(in);
			break;
		case R.id.button2:
			Intent i = new Intent(this, InteractiveaResultActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
}
