/*
 * Checks that PreferenceUtils returns the given default for an absent key and that string, int and
 * boolean values read back after being written. It also checks that the values live in the default
 * shared preferences, since the last assertion reads the account directly through
 * PreferenceManager.
 */
package com.selrelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

	@Test
	public void valuesRoundTripThroughTheDefaultPreferences() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Nothing is stored yet, so the default true comes back.
		assertTrue(PreferenceUtils.getPrefBoolean(ctx, "isFirstLogin", true));
		PreferenceUtils.setPrefString(ctx, "account", "13800000000");
		PreferenceUtils.setPrefInt(ctx, "jifen", 42);
		PreferenceUtils.setPrefBoolean(ctx, "isFirstLogin", false);
		assertEquals("13800000000", PreferenceUtils.getPrefString(ctx, "account", ""));
		assertEquals(42, PreferenceUtils.getPrefInt(ctx, "jifen", 0));
		assertFalse(PreferenceUtils.getPrefBoolean(ctx, "isFirstLogin", true));
		assertEquals("13800000000", PreferenceManager.getDefaultSharedPreferences(ctx).getString("account", ""));
	}
}
