/*
 * Gives every app test the same frame: one StubServer per test class, started on the port the
 * http.proxyPort property names (18080 when unset) and stopped after the class. Before each test,
 * reflection clears the app's static singletons and base-data loading flags and patches
 * Robolectric's system context so the tab screens can launch; after each test, requests still
 * running are waited out. The static helpers drive screens as a user would and pass between them:
 * logIn ends with the main screen started, next builds whatever a screen started last, and back
 * returns a finished screen's result. Almost every helper waits through await, which polls a
 * condition while idling the main looper.
 */
package com.zenratra.stalls.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.zenratra.stalls.seller.app.LoginActivity;
import com.zenratra.stalls.seller.app.MainActivity;

import stub.server.StubServer;

/**
 * Shared by the app's tests: the stand-in server on the port the proxy setting names, fresh app
 * singletons for each test's new application, and waits that run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Shared by every test of a class; StartJobsTest replaces it with a new server on the same
	 * port, so stopServer stops whichever instance is current.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		// Integer.getInteger reads a system property, not an environment variable: with
		// -Dhttp.proxyPort=9000 the server listens on 9000, otherwise on 18080.
		server = StubServer.start(Integer.getInteger("http.proxyPort", 18080));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetSingletons() throws Exception {
		// Each test runs in a new application, so a singleton cached by an earlier test would keep
		// that test's context and state; nulling the static instance field makes the next
		// getInstance build a fresh one. If a class loses its instance field, getDeclaredField
		// throws NoSuchFieldException and every test fails here.
		for (Class<?> c : new Class<?>[] { com.zenratra.stalls.seller.service.StallsServiceImpl.class,
				com.zenratra.stalls.seller.support.DeviceInfo.class,
				com.zenratra.stalls.seller.support.share.WeChatHelper.class,
				com.zenratra.stalls.seller.dialog.SimpleProgressDialog.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// A base-data load whose reply an earlier test never ran leaves its static loading flag set,
		// and then no later test would load that data.
		for (Class<?> c : new Class<?>[] { com.zenratra.stalls.seller.support.basedata.AreaRepository.class,
				com.zenratra.stalls.seller.support.basedata.BankRepository.class,
				com.zenratra.stalls.seller.support.basedata.CategoryRepository.class }) {
			Field f = c.getDeclaredField("loading");
			f.setAccessible(true);
			f.set(null, false);
		}
		// The tab screens host activities through LocalActivityManager, whose launch asks the
		// system context's package manager for the SDK sandbox's name: Robolectric leaves that
		// context unset and its package manager doesn't answer that question, so both are lent.
		Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
		// mSystemContext is a private field of ActivityThread; the application's base context is
		// put there, so code that asks for the system context gets a working one.
		Field systemContext = thread.getClass().getDeclaredField("mSystemContext");
		systemContext.setAccessible(true);
		android.content.Context base = ((android.content.ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
		systemContext.set(thread, base);
		Object packageManager = base.getPackageManager();
		// mPM holds the package manager's IPackageManager; a dynamic proxy takes its place and
		// answers getSdkSandboxPackageName itself.
		Field pm = packageManager.getClass().getDeclaredField("mPM");
		pm.setAccessible(true);
		// The current manager is read before the swap, so the proxy forwards every other call to
		// it by reflection and not to itself.
		Object original = pm.get(packageManager);
		Class<?> type = Class.forName("android.content.pm.IPackageManager");
		pm.set(packageManager, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getName().equals("getSdkSandboxPackageName")
						? "com.android.sdksandbox" : method.invoke(original, args)));
	}

	/**
	 * A request still running when a test ends would answer on the main looper while the next test
	 * starts, with no application: each is let finish, and its answer run, in its own test.
	 */
	@After
	public void finishRequests() {
		awaitRequests();
	}

	/** Waits until no request runs, then runs what their answers posted to the main looper. */
	protected static void awaitRequests() {
		await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			// A request counts as running while any thread's stack holds a CacheLoader frame. The
			// looper is idled on each poll, so an answer posted in the meantime runs, and any
			// request it starts is caught by the next check.
			return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
					.noneMatch(frame -> frame.getClassName().equals("com.bellatro.client.android.cache.CacheLoader"));
		});
		// One last idle runs whatever the final request posted between its answer and the check
		// that found no thread left.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Logs the seed seller in through LoginActivity, as a user would: account, get code, the code
	 * the server sent, log in. Returns the log-in screen once it has started the next one.
	 */
	protected static LoginActivity logIn() {
		// setup() takes the screen through create, start and resume, so its views exist before the
		// fields are filled.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.input_phone)).setText(StubServer.SEED_ACCOUNT);
		login.findViewById(R.id.button_getcode).performClick();
		// A code recorded by the server shows that the get-code request arrived; the code is then
		// read from the server, so the test never depends on its value.
		await(() -> server.activationCode(StubServer.SEED_ACCOUNT) != null);
		((EditText) login.findViewById(R.id.input_code)).setText(server.activationCode(StubServer.SEED_ACCOUNT));
		login.findViewById(R.id.button_next).performClick();
		// peek leaves the started intent in the queue, so the caller's next() still finds it.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static void await(BooleanSupplier condition) {
		// Wall-clock time bounds the wait rather than Robolectric's clock, because the condition
		// often depends on real threads.
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before the first idle, so one that already holds returns at
		// once without running the looper.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The idle runs posted tasks, and the 10 ms sleep gives background threads time to
			// post their replies; each round therefore sees any reply that has reached the main
			// looper.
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
		// Advances Robolectric's clock by millis and runs each delayed task that falls due within
		// that span; elapse(0) runs only what is already due.
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/**
	 * Taps one of the main screen's tabs and returns the activity it hosts. Robolectric answers
	 * getParent() from its shadow, which LocalActivityManager's launch leaves unset: it is lent.
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T tab(MainActivity main, int tabId) {
		main.findViewById(tabId).performClick();
		// The cast is unchecked: if the shown tab isn't a T, the ClassCastException is raised at
		// the caller's assignment.
		T tab = (T) main.getLocalActivityManager().getCurrentActivity();
		// Without this, the tab's calls that go through getParent() would see null instead of the
		// host.
		shadowOf(tab).setParent(main);
		return tab;
	}

	/**
	 * setText fires the field's text watchers but sends no key events.
	 */
	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Hands a finished screen's result back to the one that started it, as the system does. */
	protected static void back(Activity from, Activity to) {
		// A screen that never called finish() fails here, so a test can't hand back a result the
		// screen never committed.
		assertTrue(from.isFinishing());
		// The screen's own starting intent is passed, which lets the receiving shadow match it to
		// the request it was started for.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Chooses the gallery (item 0) in the photo dialog that shows and returns a picture from it. */
	protected static void pickPicture(Activity activity) {
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.button_layout)).getChildAt(0)
				.findViewById(R.id.button).performClick();
		// getNextStartedActivity takes the gallery request off the queue, and it is answered with
		// RESULT_OK and a 16 by 16 bitmap in the data extra.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Shares by text message (item 4 of the share dialog the button opens) where no stock messaging
	 * app is installed: the user is told it failed.
	 */
	protected static void smsShareFails(View button) {
		// With checkActivities(true), starting an intent that no installed activity handles throws
		// ActivityNotFoundException, which is how the missing messaging app is made; the setting
		// is switched back off afterwards.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		button.performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).performItemClick(null, 4, 4);
		await(() -> button.getContext().getString(R.string.text_do_failure).equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
	}

	/** The text of the activity's text view with that id. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Starts the activity the given one started last, asserting its class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so two calls on the
		// same screen return successive starts; null means nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The new screen is built from that same intent, so the extras the app put in reach it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
