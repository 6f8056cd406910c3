package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.view.View;

import com.j.horizon.R;

/**
 * 商家信息: the business picked in ChangeBusinessActivity ("bussNa" is its name); confirming
 * returns RESULT_OK to the picker, Back returns RESULT_CANCELED.
 */
public class BusinessInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: it sets btnLeft and the title views used next.
		setContentViewItem(R.layout.business_info);
		setTitleName(getIntent().getStringExtra("bussNa"));
		// The title layout hides the back button until a screen shows it.
		btnLeft.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
