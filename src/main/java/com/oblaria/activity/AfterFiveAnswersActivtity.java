/*
 * Screen shown after a round of answers. It loads a background from the picPath extra, shows the
 * cached "jifen" score on each resume, and swaps the tip text when started with
 * ACTION_QUESTION_OVER. Tapping the score opens ScoreBoardActivity and closes this screen; onClick
 * passes the "ans" bundle on to AnswerResultActivity, or goes back when none came.
 */
package com.oblaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.j.horizon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.selrelio.activity.BaseActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;

public class AfterFiveAnswersActivtity extends  BaseActivity
{
    /**
     * Intent action that makes onCreate replace the tip text.
     */
    public static final String ACTION_QUESTION_OVER = "action.question.over";
    private ImageView background;

    private TextView  scoreView;

    private TextView tip;

    /**
     * Caches on disk, fades in over 2000 ms, and shows answer_bg when the URI is empty or loading
     * fails.
     */
    private DisplayImageOptions option = new DisplayImageOptions.Builder().cacheOnDisk(true)
    .displayer(new FadeInBitmapDisplayer(2000))
    .showImageOnFail(R.drawable.answer_bg)
    .showImageForEmptyUri(R.drawable.answer_bg)
    .build();
    
    /**
     * Stays null when the intent has no "ans" bundle; onClick uses that to choose between going
     * back and opening the result screen.
     */
    private Bundle bl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_five_answer);
        bl = this.getIntent().getBundleExtra("ans");

        findViewById(R.id.more).setVisibility(View.GONE);
        scoreView = (TextView) findViewById(R.id.answerScore);
        scoreView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(AfterFiveAnswersActivtity.this, ScoreBoardActivity.class));
                // Closing this screen means back from the score board does not return here.
                finish();
            }
        });
        String picPath = getIntent().getStringExtra("picPath");
        background = (ImageView) findViewById(R.id.background) ;
        AlbumAdapter.SizeImageViewWare backgroundWare = new AlbumAdapter.SizeImageViewWare(background, true, new ImageSize(270, 450));
        ImageLoader.getInstance().displayImage(picPath, backgroundWare, option);
        tip = (TextView) findViewById(R.id.tip);
        String action = this.getIntent().getAction();
        L.i("action", "action:" + action);
        if (ACTION_QUESTION_OVER.equals(action))
        {
            L.i("action", "action" + action);
            tip.setText("哇塞，你太牛啦！整个题库的题目都被你答完啦！稍等，新的题目马上献上。");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Read in onResume, not onCreate, so a value that RequestBeanUtils cached while another
        // screen was on top shows on return; 0 when nothing is stored.
        int score = PreferenceUtils.getPrefInt(AfterFiveAnswersActivtity.this, "jifen", 0);
        updateScore(String.valueOf(score));
    }
    
    public void updateScore(String score)
    {
        // Guards calls made before onCreate has bound the view.
        if(scoreView != null)
        {
          scoreView.setText(String.valueOf(score));
        }
    }

    public void onClick(View v)
    {
        if(bl == null)
        {
            onBackPressed();
        }
        else
        {
            Intent it = new Intent(this,AnswerResultActivity.class);
            it.putExtra("ans", bl);
            startActivity(it);
            finish();
        }
    }
    
    @Override
    public void finish()
    {     
        super.finish();
        // Runs after super.finish(), which only schedules the close, so the view still exists
        // here.
        background.setBackgroundDrawable(null);
    }
}
