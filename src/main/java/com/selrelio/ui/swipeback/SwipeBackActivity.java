package com.selrelio.ui.swipeback;

import android.app.Activity;

/**
 * Base of screens that may be closed by a swipe; here a plain activity, its screen is closed with
 * Back.
 */
public class SwipeBackActivity extends Activity {
}
