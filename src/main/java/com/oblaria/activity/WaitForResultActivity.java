package com.oblaria.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaria.bean.UserAttentionInfoBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.utils.HttpConnManager;

/**
 * Shown once a round answered for a friend is sent: the friend now has the challenge, and the
 * match shows in the challenge results when the friend has answered it.
 */
public class WaitForResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_for_result);
		// The extra must be present, because it is dereferenced without a check below.
		UserAttentionInfoBean friendBean = (UserAttentionInfoBean) getIntent().getSerializableExtra("friendBean");
		// picPath is used as a full URL, while the two portraits below get URL_BASE prepended.
		ImageUtils.loadLogo(getIntent().getStringExtra("picPath"), (ImageView) findViewById(R.id.background));
		ImageUtils.loadLogo(HttpConnManager.URL_BASE + PreferenceUtils.getPrefString(this, "portrait", ""),
				(ImageView) findViewById(R.id.my));
		// Without a path, the friend view keeps whatever image the layout gives it.
		if (friendBean.getPath() != null) {
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + friendBean.getPath(), (ImageView) findViewById(R.id.friend));
		}
		// a friend picked from the contacts has only the phone number
		String name = friendBean.getRealname() != null ? friendBean.getRealname() : friendBean.getFusername();
		((TextView) findViewById(R.id.content)).setText(getString(R.string.wait_for_result, name));
	}
}
