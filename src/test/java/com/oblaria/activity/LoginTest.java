package com.oblaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.EditText;

import com.j.horizon.R;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import stub.server.Chat;

// Needs the chat server: chat/prosody.sh start
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ServiceController<XXService> service = Robolectric.buildService(XXService.class).create();
	private LoginActivity activity;

	@After
	public void tearDown() {
		service.destroy();
	}

	/** The toast shown, null when none. */
	private String login(String account, String password) throws Exception {
		((EditText) activity.findViewById(R.id.account)).setText(account);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		ShadowToast.reset();
		activity.findViewById(R.id.login).performClick();
		long end = System.currentTimeMillis() + 10000;
		while (!activity.isFinishing() && ShadowToast.getTextOfLatestToast() == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aRegisteredUserLogsInAndNothingIsStoredBefore() throws Exception {
		String user = "l" + System.currentTimeMillis();
		Chat.register(user, "secret");
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, XXService.class), service.get().onBind(null));
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(app.getString(R.string.lg_empty), login(user, ""));
		assertTrue(login(user, "wrong").contains("not-authorized"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("", PreferenceUtils.getPrefString(app, "password", ""));

		assertNull(login(user, "secret"));
		assertEquals(FriendListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(user, PreferenceUtils.getPrefString(app, "account", ""));
		assertEquals("secret", PreferenceUtils.getPrefString(app, "password", ""));
	}
}
