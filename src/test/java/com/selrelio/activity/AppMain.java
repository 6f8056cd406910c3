package com.selrelio.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as Android would, under Robolectric: the server replacement on port 8080 (or
 * -Dport), then the launcher activity; follows each screen it starts and prints the one it reaches.
 * Run by the README's start command, after prosody is started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {

	public static void main(String[] args) throws Exception {
		// Integer.getInteger falls back to 8080 when -Dport is unset or is not a number.
		stub.server.Server server = stub.server.Server.start(Integer.getInteger("port", 8080));
		// This is set before JUnitCore runs, so the app sees it at startup.
		System.setProperty("horizon.server", "http://127.0.0.1:" + server.port());
		JUnitCore core = new JUnitCore();
		core.addListener(new TextListener(System.out));
		// Running through JUnitCore lets the Robolectric runner set up Android. The exit code
		// reports the result.
		boolean ok = core.run(AppMain.class).wasSuccessful();
		server.stop();
		System.exit(ok ? 0 : 1);
	}

	@Test
	public void launch() {
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("started: " + screen.getClass().getName());
		// The walk ends once a screen starts nothing within four seconds.
		for (Intent next; (next = nextScreen(screen)) != null; ) {
			screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
			System.out.println("reached: " + screen.getClass().getName());
		}
	}

	private static Intent nextScreen(Activity screen) {
		// Advancing the clock by four seconds lets delayed posts, such as a splash timer, run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return shadowOf(screen).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// Only explicit intents carry a component.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
