/*
 * Displays one push message: its title is rendered as HTML in a TextView and its body as HTML in a
 * WebView. Both come from the intent extras "title" and "pushContent".
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;

import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class PushAMessagectivity extends BaseActivity {
	private String pushTitle = null;
	private String pushContent = null;
	private TextView title = null;
	private WebView content = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewItem(R.layout.push);
		OrderMealsApplication.getInstance().addActivity(this);
		setTitleName("消息");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);

		// Both extras are read without checks, so callers must always supply them;
		// PushHistoryActivity does.
		pushTitle = getIntent().getExtras().getString("title");
		pushContent = getIntent().getExtras().getString("pushContent");

		title = (TextView) findViewById(R.id.push_title);
		content = (WebView) findViewById(R.id.push_content);

		title.setText(Html.fromHtml(pushTitle));
		// Sets UTF-8 as the default text encoding, matching the charset passed with the content.
		content.getSettings().setDefaultTextEncodingName("UTF-8");
		// Loaded as it is, not as a URL, so "%" and "#" in the content stay text.
		content.loadDataWithBaseURL(null, pushContent, "text/html", "UTF-8", null);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
