/*
 * Menu screen with two images, one opening QuestionActivity and one RecommendFriendActivity, plus
 * the cached "jifen" score, which opens ScoreBoardActivity when tapped. Both images are decoded
 * from drawables through ImageUtils.decodeSampledBitmapFromResource with a 400 by 400 request. The
 * score is refreshed from preferences on every resume, so points cached by RequestBeanUtils on
 * other screens appear on return.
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

public class AnswerMatchingActivity extends Activity
{
    private ImageView answerMatching;

    private ImageView answerResult;

    private TextView  answerScore;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_answer_matching);
        answerScore = (TextView) findViewById(R.id.answerScore);
        answerScore.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Unlike AfterFiveAnswersActivtity, this screen stays open beneath the score
                // board, so back returns here.
                startActivity(new Intent(AnswerMatchingActivity.this,ScoreBoardActivity.class));
            }
        });
        

        answerMatching = (ImageView) findViewById(R.id.answer_matching);
        
        Bitmap bitmap1 = ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.answer_matching_01, 400, 400);
        
        answerMatching.setImageBitmap(bitmap1);
        answerResult = (ImageView) findViewById(R.id.answer_result);
        
        Bitmap bitmap2 = ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.answer_matching_02, 400, 400);
        
        answerResult.setImageBitmap(bitmap2);
    }

    @Override
    protected void onResume()
    {
        // The text is set before super.onResume(); it shows the value RequestBeanUtils caches, or
        // 0 when none is stored.
        answerScore.setText(String.valueOf(PreferenceUtils.getPrefInt(this, "jifen", 0)));
        super.onResume();
    }

    public void onClick(View v)
    {
        // Only the two image ids are handled; a click from any other view does nothing.
        switch (v.getId())
        {
            case R.id.answer_matching:
                startActivity(new Intent(this, QuestionActivity.class));
                break;
            case R.id.answer_result:
                startActivity(new Intent(this, RecommendFriendActivity.class));
                break;
        }
    }
}
