/*
 * Drives SplashActivity under Robolectric's paused main looper and checks where it routes for each
 * state of the stored preferences, and that leaving early starts nothing. Each routeAfterSplash
 * call builds a new splash, but preferences written by the test persist between calls. The test
 * therefore moves through first run, then first run cleared with no password, then a stored
 * password, in that order.
 */
package com.selrelio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.oblaria.activity.FriendListActivity;
import com.oblaria.activity.LoginActivity;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.activity.MyGuideViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start job: Splash routes after 3 s to the guide, the main screen or login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Advances the looper clock in two steps. After 2900 ms nothing may have started yet; after
	 * 200 ms more (3100 ms in all) the delayed route must have fired. This pins the delay between
	 * those two marks. The method returns the started intent, or null if none was started.
	 */
	private Intent routeAfterSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void routesByFirstRunAndStoredPassword() {
		Intent guide = routeAfterSplash();
		assertEquals(MyGuideViewActivity.class.getName(), guide.getComponent().getClassName());
		// The guide intent must carry the int extra flag set to 1; a missing extra would read back
		// as the default 0.
		assertEquals(1, guide.getIntExtra("flag", 0));

		PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "isFirstLogin", false);
		assertEquals(LoginActivity.class.getName(), routeAfterSplash().getComponent().getClassName());

		PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "password", "secret1");
		assertEquals(FriendListActivity.class.getName(), routeAfterSplash().getComponent().getClassName());

		// Back during the delay: the splash goes and starts nothing
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
		// Back is pressed and the activity is taken through pause, stop and destroy before the
		// clock moves. The 3100 ms idle that follows goes past the point where routeAfterSplash
		// sees a start, so a route still queued would show up here.
		c.get().onBackPressed();
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
	}
}
