/*
 * Shows a score detail page with fixed Chinese and English titles and the "more" control hidden.
 * It displays the integer stored under "jifen", which ScoreBoardActivity's my-score callback
 * writes, or 0 if nothing is stored.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.PreferenceUtils;

public class ScoreDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_score_detail);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleName)).setText("积分详情");
		((TextView) findViewById(R.id.title_name_en)).setText("Score detail");
		TextView answerScore = ((TextView) findViewById(R.id.answerScore));
		answerScore.setText(PreferenceUtils.getPrefInt(this,"jifen",0)+"");
	}

}
