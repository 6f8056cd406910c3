/*
 * Checks that one call to XXApp.finishAll finishes activities registered with the XXApp instance
 * and those registered with OrderMealsApplication.getInstance(). The cast needs Robolectric's
 * application to be an XXApp.
 */
package com.selrelio.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XXAppTest {

	@Test
	public void finishAllClosesTheScreensOfBothRegistries() {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		Activity b = Robolectric.buildActivity(Activity.class).create().get();
		XXApp app = (XXApp) RuntimeEnvironment.getApplication();
		app.addActivity(a);
		OrderMealsApplication.getInstance().addActivity(b);
		app.finishAll();
		assertTrue(a.isFinishing() && b.isFinishing());
	}
}
