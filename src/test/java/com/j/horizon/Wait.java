package com.j.horizon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bean.AsyncTaskUtil;
import com.bean.GetInterfaceDataTask;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Waiting in Robolectric tests while the server replacement or prosody answers on other threads. */
public final class Wait {

	/** Waits for the requests in flight, and for those their replies start. */
	public static void settle() throws Exception {
		// A reply's callback may start another request, replacing mGetInterfaceDataTask; loop
		// until an idle starts none.
		GetInterfaceDataTask t;
		do {
			t = AsyncTaskUtil.getInstance().mGetInterfaceDataTask;
			t.get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		} while (t != AsyncTaskUtil.getInstance().mGetInterfaceDataTask);
	}

	/** Idles the main looper until done holds; fails after timeoutMs. */
	public static void await(long timeoutMs, Callable<Boolean> done) throws Exception {
		// done is checked before each idle, so a condition already true returns at once; polls
		// every 50 ms.
		for (long end = System.currentTimeMillis() + timeoutMs; !done.call(); Thread.sleep(50)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static void await(Callable<Boolean> done) throws Exception {
		await(10000, done);
	}
}
