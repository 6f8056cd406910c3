package com.oblaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.ImageUtils;

/**
 * Shows one picture full screen (extra "photo": its full URL); a tap closes it.
 */
public class PhotoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// The extra is used as a full URL, with no URL_BASE prefix, unlike ViewPagerActivity.
		ImageUtils.loadLogo(getIntent().getStringExtra("photo"), (ImageView) findViewById(R.id.imageView));
	}

	public void onBack(View v) {
		finish();
	}
}
