/*
 * Drives the launch path end to end against the server: the launcher registering the device and
 * loading base data, log in with its code countdown and agreement check, the profile step for a
 * new phone, the guide shown once, the main tabs, the version check, a session the server forgets,
 * the web screen and the picture viewer. Each test builds screens with Robolectric and acts on
 * their views. It waits with the base class's await and checks each move by asserting which
 * activity was started next.
 */
package com.zenratra.stalls.seller.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatro.client.android.cache.AbstractApiClient;
import com.zenratra.stalls.seller.AppTestBase;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.app.tab.TabViewMeActivity;
import com.zenratra.stalls.seller.app.tab.TabViewMoneyActivity;
import com.zenratra.stalls.seller.app.tab.TabViewOrderActivity;
import com.zenratra.stalls.seller.app.tab.TabViewStallsActivity;
import com.zenratra.stalls.seller.service.StallsServiceImpl;
import com.zenratra.stalls.seller.support.DeviceInfo;
import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.support.basedata.BankRepository;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The start, log in, complete profile, the main tabs and the shared screens (issue 4). */
public class StartJobsTest extends AppTestBase {

	private static WelcomeActivity welcome() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The first 800 ms runs the launcher's first timed step; the wait ends once DeviceInfo
		// holds a non-zero device id or the screen is finishing, and the second 800 ms runs
		// whatever was scheduled after that.
		elapse(800);
		await(() -> DeviceInfo.getInstance(welcome).deviceId != 0 || welcome.isFinishing());
		elapse(800);
		return welcome;
	}

	@Test
	public void startRegistersDeviceLoadsBaseDataAndShowsLogInButton() {
		// The lists are static, so clearing them makes this start load them anew instead of
		// passing on data left by an earlier test.
		AreaRepository.areas.clear();
		BankRepository.banks.clear();
		CategoryRepository.categories.clear();
		WelcomeActivity welcome = welcome();
		assertTrue(DeviceInfo.getInstance(welcome).deviceId != 0);
		// The wait lasts until all three lists have content; categories are asked for under parent
		// 0.
		await(() -> !AreaRepository.getAllAreas().isEmpty() && !BankRepository.getBanks().isEmpty()
				&& !CategoryRepository.getCategoriesByParent(0).isEmpty());
		Button login = welcome.findViewById(R.id.button_login);
		assertEquals(View.VISIBLE, login.getVisibility());
		login.performClick();
		next(welcome, LoginActivity.class);
	}

	@Test
	public void firstStartAfterLogInShowsGuideOnceThenMain() {
		// Logging in first leaves a user with a token, so this launch shows the guide; the second
		// welcome() at the end goes straight to main, which proves the guide shows only once.
		logIn();
		WelcomeGuideActivity guide = next(welcome(), WelcomeGuideActivity.class);
		Button enter = guide.findViewById(R.id.button);
		assertEquals(View.GONE, enter.getVisibility());
		((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		next(guide, MainActivity.class);
		next(welcome(), MainActivity.class);
	}

	@Test
	public void logInCountsDownAndShowsTheServersErrorForAWrongCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.input_phone)).setText(StubServer.SEED_ACCOUNT);
		Button getCode = login.findViewById(R.id.button_getcode);
		getCode.performClick();
		// The success toast marks the code request as answered, after which the countdown runs.
		await(() -> login.getString(R.string.text_get_verification_code_success).equals(ShadowToast.getTextOfLatestToast()));
		elapse(1000);
		// After one second the button reads text_get_code plus " (30)" and stays disabled while
		// the count runs.
		assertEquals(login.getString(R.string.text_get_code) + " (30)", getCode.getText().toString());
		assertFalse(getCode.isEnabled());
		// 31 more seconds take the count past zero, and the button is enabled again with its plain
		// label.
		elapse(31000);
		assertTrue(getCode.isEnabled());
		assertEquals(login.getString(R.string.text_get_code), getCode.getText().toString());

		((EditText) login.findViewById(R.id.input_code)).setText("000000");
		login.findViewById(R.id.button_next).performClick();
		await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logInRefusedWithAgreementUncheckedAndPrivacyLinkOpensLicence() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.input_phone)).setText(StubServer.SEED_ACCOUNT);
		((EditText) login.findViewById(R.id.input_code)).setText(StubServer.SEED_CODE);
		// This tap leaves the agreement unchecked, so log in is refused locally: one idle is
		// enough for the toast, and no token is stored.
		login.findViewById(R.id.login_reg_agree_layout).performClick();
		login.findViewById(R.id.button_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(login.getString(R.string.text_tips_check_lience_privacy), ShadowToast.getTextOfLatestToast());
		assertFalse(StallsServiceImpl.getInstance(login).getUser().hasToken());

		// text_2 is the privacy link; it opens WebContentActivity on the licence page under the
		// privacy title.
		login.findViewById(R.id.text_2).performClick();
		WebContentActivity web = next(login, WebContentActivity.class);
		assertEquals("http://api.shop.example/shop-web/common/licence", shadowOf(web.webView).getLastLoadedUrl());
		assertEquals(login.getString(R.string.text_login_resign_user_privacy),
				((TextView) web.getNavBar().titleLabel).getText().toString());
	}

	@Test
	public void newUserCompletesProfileThenMain() {
		// The server has no seller for this number, so log in leads to PerfectInformationActivity
		// instead of main.
		String phone = "13900000009";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.input_phone)).setText(phone);
		login.findViewById(R.id.button_getcode).performClick();
		await(() -> server.activationCode(phone) != null);
		((EditText) login.findViewById(R.id.input_code)).setText(server.activationCode(phone));
		login.findViewById(R.id.button_next).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		PerfectInformationActivity info = next(login, PerfectInformationActivity.class);

		EditText name = info.findViewById(R.id.input_name);
		// A name of blanks is refused with a toast before any request, so no await is needed.
		name.setText("  ");
		info.findViewById(R.id.button_next).performClick();
		assertEquals(info.getString(R.string.text_please_input_a_chinese_name), ShadowToast.getTextOfLatestToast());
		name.setText("张小铺");
		info.findViewById(R.id.button_next).performClick();
		await(() -> shadowOf(info).peekNextStartedActivity() != null);
		next(info, MainActivity.class);
		// The app's held user record has taken the new name.
		assertEquals("张小铺", info.getCurrentUser().name);
	}

	@Test
	public void mainTabsSwitch() {
		MainActivity main = next(logIn(), MainActivity.class);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TabViewStallsActivity);
		// The tabs are clicked in the order 2, 3, 4, 1, so every click changes the shown tab and
		// the run ends back on the stalls tab the screen starts with.
		int[] tabs = { R.id.tabbar2, R.id.tabbar3, R.id.tabbar4, R.id.tabbar1 };
		Class<?>[] shown = { TabViewOrderActivity.class, TabViewMoneyActivity.class, TabViewMeActivity.class,
				TabViewStallsActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(shown[i], main.getLocalActivityManager().getCurrentActivity().getClass());
		}
	}

	@Test
	public void versionCheckFromMenuOffersOnlyANewerVersion() throws Exception {
		MainActivity main = next(logIn(), MainActivity.class);
		main.findViewById(R.id.tabbar4).performClick();
		TabViewMeActivity me = (TabViewMeActivity) main.getLocalActivityManager().getCurrentActivity();
		me.findViewById(R.id.about_us).performClick();
		await(() -> me.getString(R.string.text_me_is_new_version).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Once the server offers 1.1, the same menu tap shows the new-version dialog, where the
		// first tap only toasted that the version is current.
		server.release(1.1);
		me.findViewById(R.id.about_us).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(me.getString(R.string.text_has_new_app_version), shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void forbiddenWhileLoggedInClearsUserAndStartReturnsToLogIn() throws Exception {
		MainActivity main = next(logIn(), MainActivity.class);
		StallsServiceImpl service = StallsServiceImpl.getInstance(main);
		// The server restarts and no longer knows the session; the user's profile is then asked.
		server.stop();
		server = StubServer.start(Integer.getInteger("http.proxyPort", 18080));
		service.getUserProfile(null);
		// Runs the reply's steps one by one up to the posted ExitTask, which ends the process
		// (System.exit): that one is dropped, as the process ending drops it.
		long end = System.currentTimeMillis() + 10000;
		// Tasks run one at a time, and the loop stops as soon as the token is cleared, so the
		// ExitTask posted after that never runs; while nothing is queued, the loop sleeps until
		// the reply arrives.
		while (service.getUser().hasToken() && System.currentTimeMillis() < end) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		assertFalse(service.getUser().hasToken());
		// AbstractApiClient's private handler still holds the ExitTask; removing all its callbacks
		// and messages keeps it from running later, and resetSingletons then gives the launcher a
		// fresh service.
		Field handler = AbstractApiClient.class.getDeclaredField("handler");
		handler.setAccessible(true);
		((Handler) handler.get(service)).removeCallbacksAndMessages(null);
		resetSingletons();

		// With the user cleared, the launcher shows its log-in button again.
		Button login = welcome().findViewById(R.id.button_login);
		assertEquals(View.VISIBLE, login.getVisibility());
	}

	@Test
	public void webContentOpensTheUrlItIsGiven() {
		MainActivity main = next(logIn(), MainActivity.class);
		// The url comes from the app's own url list, so the screen treats it as one of its own
		// pages.
		String url = main.getApiUrls().storeUrl();
		Intent intent = new Intent(main, WebContentActivity.class).putExtra("extra_url", url).putExtra("extra_labelTitle", "摊铺");
		WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();
		assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
		assertEquals("摊铺", web.getNavBar().titleLabel.getText().toString());
		// A link to an outside page goes to the browser; one to the app's own pages stays here.
		WebViewClient client = shadowOf(web.webView).getWebViewClient();
		// For an outside host the web view keeps its last url, and an activity is started with the
		// link as its data.
		client.shouldOverrideUrlLoading(web.webView, "http://other.example/page");
		assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
		assertEquals("http://other.example/page", shadowOf(web).getNextStartedActivity().getDataString());
		// The licence url belongs to the app, so it loads in place.
		client.shouldOverrideUrlLoading(web.webView, main.getApiUrls().licenceUrl());
		assertEquals(main.getApiUrls().licenceUrl(), shadowOf(web.webView).getLastLoadedUrl());
		// Tapping the left nav text closes the screen.
		web.getNavBar().navLeftText.performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void lookImagePagesAndSavesAnImage() {
		MainActivity main = next(logIn(), MainActivity.class);
		ArrayList<PictureAdapterBean> pictures = new ArrayList<PictureAdapterBean>();
		// Two 4 by 4 bitmaps of different colours are uploaded through the token store, and the
		// callback adds a bean holding the key the upload returned; waiting for a count of 1, then
		// 2, keeps the pictures in upload order.
		for (int color : new int[] { Color.RED, Color.BLUE }) {
			Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(color);
			main.getQiniuTokenStore().uploadBitmap(bitmap, PictureAdapterBean.PICTURE_STALLS,
					(key, info, response) -> pictures.add(new PictureAdapterBean(0, key, PictureAdapterBean.PICTURE_STALLS, null)));
			await(() -> pictures.size() == (color == Color.RED ? 1 : 2));
		}
		// Opening at the second picture's url must put the pager on index 1.
		main.getActivityHelper().openImageViewer(pictures, pictures.get(1).url);
		LookImageActivity look = next(main, LookImageActivity.class);
		ViewPager pager = look.findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		// Volley's image loader hands replies over after a short delay.
		await(() -> {
			// Each round moves the clock 100 ms so the image loader's delayed hand-over runs;
			// tag_bitmap set on the first photo view shows that its picture arrived.
			elapse(100);
			return look.photoViews.get(0).getTag(R.id.tag_bitmap) != null;
		});
		// The right nav text saves the shown picture; the file is named after the last path
		// segment of its url, under an images folder on external storage.
		look.getNavBar().navRightText.performClick();
		String name = pictures.get(0).url.substring(pictures.get(0).url.lastIndexOf('/') + 1);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "exampleco/images/" + name).length() > 0);
	}
}
