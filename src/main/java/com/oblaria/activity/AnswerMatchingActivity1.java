/*
 * Same flow as AnswerMatchingActivity, but built on layout_answer_matching1 with the match_bg and
 * recommend_bg drawables. One entry opens QuestionActivity and the other RecommendFriendActivity,
 * and tapping the score opens ScoreBoardActivity over this screen. Both images are decoded with a
 * 400 by 400 request. The "jifen" score is reread from preferences on every resume.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.j.horizon.R;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

public class AnswerMatchingActivity1 extends Activity
{
    private ImageView answerMatching;

    private ImageView answerResult;

    private TextView  answerScore;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_answer_matching1);
        answerScore = (TextView) findViewById(R.id.answerScore);
        answerScore.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(AnswerMatchingActivity1.this,ScoreBoardActivity.class));
            }
        });
        

        answerMatching = (ImageView) findViewById(R.id.answer_matching);
        
        Bitmap bitmap1 = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                R.drawable.match_bg, 400, 400);
        
        answerMatching.setImageBitmap(bitmap1);
        answerResult = (ImageView) findViewById(R.id.answer_result);
        
        Bitmap bitmap2 = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                R.drawable.recommend_bg, 400, 400);
        
        answerResult.setImageBitmap(bitmap2);
    }

    @Override
    protected void onResume()
    {
        // Set before super.onResume(); the value falls back to 0 when nothing is cached.
        answerScore.setText(String.valueOf(PreferenceUtils.getPrefInt(this, "jifen", 0)));
        super.onResume();
    }

    public void onClick(View v)
    {
        // Dispatches on button1 and button2 rather than on the ids of the two image views bound
        // above; a click from any other view does nothing.
        switch (v.getId())
        {
            case R.id.button1:
                startActivity(new Intent(this, QuestionActivity.class));
                break;
            case R.id.button2:
                startActivity(new Intent(this, RecommendFriendActivity.class));
                break;
        }
    }
}
