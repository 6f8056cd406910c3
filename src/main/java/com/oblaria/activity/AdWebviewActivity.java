/*
 * Shows a carousel item's HTML. It takes the CarouseldiagramBean from the "test" extra, uses its
 * title as the header and loads its remark into the WebView as UTF-8 HTML.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.oblaria.bean.CarouseldiagramBean;
import com.j.horizon.R;

import org.belnevio.ordermeal.activity.BaseActivity;

public class AdWebviewActivity extends BaseActivity
{

    private CarouseldiagramBean clb;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.ad_webview);
        clb = (CarouseldiagramBean)getIntent().getExtras().get("test");

        init();

    }

    public void init()
    {
        // Appending "" turns a null title into the text "null" instead of passing null.
        setTitleName(clb.getTitle() + "", "");
        WebView webView = (WebView)findViewById(R.id.ad_webview);
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        webView.loadDataWithBaseURL(null, clb.getRemark(), "text/html; charset=UTF-8", null, null);
    }
}
