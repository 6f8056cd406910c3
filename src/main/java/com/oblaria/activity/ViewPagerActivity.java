/*
 * Turns each server path from the "photos" extra into a full URL by prefixing URL_BASE, shows the
 * URLs in a pager, and opens at the page given by the "position" extra.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.adapter.ImagePagerAdapter;

import java.util.ArrayList;

import org.belnevio.ordermeal.utils.HttpConnManager;

/**
 * Pages through an album (extra "photos": the pictures' server paths) from the tapped one (extra
 * "position"); a tap closes it.
 */
public class ViewPagerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		ArrayList<String> urls = new ArrayList<String>();
		for (String path : getIntent().getStringArrayListExtra("photos")) {
			urls.add(HttpConnManager.URL_BASE + path);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(this, urls).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}));
		// Defaults to the first page when the extra is absent.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
