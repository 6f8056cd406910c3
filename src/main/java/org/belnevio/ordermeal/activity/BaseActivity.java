package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.j.horizon.R;
import com.selrelio.util.PreferenceUtils;

/**
 * Screens with a title bar: back and right buttons (hidden until a screen shows them), a title
 * with an English line under it, and the points badge that opens the score board. The saved user
 * profile is read as the screen is created.
 */
public class BaseActivity extends CommonActivity {
	protected Button btnLeft;
	protected Button btnRight;
	private TextView titleName;
	private TextView titleNameEn;
	private TextView answerScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
	}

	/**
	 * Puts the given layout under the title bar.
	 */
	protected void setContentViewItem(int layoutId) {
		// Must be called before the title setters or the buttons are used; until then those fields
		// are null.
		setContentView(R.layout.base_title_activity);
		// Inflating with this root attaches the screen's layout inside base_content.
		getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.base_content));
		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnRight = (Button) findViewById(R.id.btnRight);
		titleName = (TextView) findViewById(R.id.title_name);
		titleNameEn = (TextView) findViewById(R.id.title_name_en);
		answerScore = (TextView) findViewById(R.id.answerScore);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left button only closes this screen, with no result set.
				finish();
			}
		});
		answerScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// named, so that this base builds without the score board screen
				startActivity(new Intent().setClassName(BaseActivity.this,
						"com.oblaria.activity.ScoreBoardActivity"));
			}
		});
	}

	protected void setTitleName(String name) {
		titleName.setText(name);
	}

	protected void setTitleName(String name, String nameEn) {
		titleName.setText(name);
		titleNameEn.setText(nameEn);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The points cached under "jifen" by the score requests.
		if (answerScore != null) {
			// Turned into a String, since setText with an int would be read as a resource id.
			answerScore.setText(PreferenceUtils.getPrefInt(this, "jifen", 0) + "");
		}
	}
}
