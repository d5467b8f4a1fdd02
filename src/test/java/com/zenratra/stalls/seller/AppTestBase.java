package com.zenratra.stalls.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.server.StubServer;

/**
 * Shared by the app's tests: the stand-in server on the port the proxy setting names, fresh app
 * singletons for each test's new application, and waits that run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start(Integer.getInteger("http.proxyPort", 18080));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetSingletons() throws Exception {
		for (Class<?> c : new Class<?>[] { com.zenratra.stalls.seller.service.StallsServiceImpl.class,
				com.zenratra.stalls.seller.support.DeviceInfo.class,
				com.zenratra.stalls.seller.support.share.WeChatHelper.class,
				com.zenratra.stalls.seller.dialog.SimpleProgressDialog.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's timed steps run, as that much time passing would. */
	protected static void elapse(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Starts the activity the given one started last, asserting its class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
