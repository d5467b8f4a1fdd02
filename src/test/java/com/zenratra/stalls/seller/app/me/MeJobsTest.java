/*
 * Exercises the me tab's screens the way a seller reaches them: profile and avatar, customers and
 * their orders, bound log-in accounts, trade and gesture passwords, and log out. The tests share
 * the fields mainController, main and tab, which meTab sets. The first time open is called it logs
 * in and opens the tab; then it taps a menu cell and builds the screen main started, since the tab
 * starts its screens through its host. Results flow back through back, and codes sent to a phone
 * are read from the server by enterCode.
 */
package com.zenratra.stalls.seller.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zenratra.stalls.seller.AppTestBase;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.MyCustomerSimpleOrderAdapterBean;
import com.zenratra.stalls.seller.app.LoginActivity;
import com.zenratra.stalls.seller.app.MainActivity;
import com.zenratra.stalls.seller.app.PerfectInformationActivity;
import com.zenratra.stalls.seller.app.order.OrderDetailActivity;
import com.zenratra.stalls.seller.app.tab.TabViewMeActivity;
import com.zenratra.stalls.seller.widget.GestureDrawView;

import stub.server.StubServer;

/** The me tab's jobs, each reached from the tab as the app reaches it. */
public class MeJobsTest extends AppTestBase {

	/**
	 * JUnit makes a new instance for each test, so these fields start null in each one and open's
	 * null check opens the tab only once per test.
	 */
	ActivityController<MainActivity> mainController;
	MainActivity main;
	TabViewMeActivity tab;

	/** Opens the main screen the given one started, then its me tab. */
	TabViewMeActivity meTab(Activity from) {
		// Main is built from the intent the given screen started, so it gets the extras the app
		// gave it; the controller is kept so main can be paused and resumed later.
		mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
		main = mainController.get();
		tab = tab(main, R.id.tabbar4);
		return tab;
	}

	<T extends Activity> T open(int cell, Class<T> screen) {
		// The screen the cell starts is read off main, the host, not off the tab.
		tap(tab == null ? meTab(logIn()) : tab, cell);
		return next(main, screen);
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Gets a code sent to the phone and enters it (after a wrong one, refused, if asked). */
	static void enterCode(Activity screen, String phone, Function<String, String> sent, boolean wrongFirst) {
		type(screen, R.id.input_phone, phone);
		tap(screen, R.id.button_getcode);
		await(() -> sent.apply(phone) != null);
		if (wrongFirst) {
			// The wrong code is whichever of 000000 and 111111 the server didn't send, so it
			// always differs from the real one.
			type(screen, R.id.input_code, "000000".equals(sent.apply(phone)) ? "111111" : "000000");
			tap(screen, R.id.button_next);
			await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		}
		// sent is called again rather than cached, so it must give the same code for the phone on
		// every call.
		type(screen, R.id.input_code, sent.apply(phone));
		tap(screen, R.id.button_next);
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
	}

	@Test
	public void tabShowsTheUserAndItsMenuOpensEachScreen() {
		meTab(logIn());
		assertEquals(tab.getCurrentUser().name, text(tab, R.id.text_account_name));
		assertEquals(StubServer.SEED_ACCOUNT, text(tab, R.id.text_account_mobile));
		// Each open taps a cell on the same tab and consumes the screen main started, so the four
		// screens open in turn without the earlier ones being closed.
		open(R.id.profile_head, MeProfileActivity.class);
		open(R.id.my_customers, MyCustomersActivity.class);
		open(R.id.login_account_settings, LoginAccountSettingsActivity.class);
		open(R.id.trade_password_settings, TradePasswordSettingsActivity.class);
	}

	@Test
	public void profileTakesAnAvatarFromTheGalleryAndSavesTheName() {
		MeProfileActivity profile = open(R.id.profile_head, MeProfileActivity.class);
		tap(profile, R.id.my_photo);
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.button_layout)).getChildAt(0).findViewById(R.id.button).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivity();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(profile).getNextStartedActivity();
		assertEquals(picked, crop.getData());
		// The crop returns a 37 by 37 bitmap; the tab's icon is later checked for that width,
		// which shows it is the uploaded picture served back.
		Bitmap photo = Bitmap.createBitmap(37, 37, Bitmap.Config.ARGB_8888);
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		await(() -> profile.getString(R.string.text_save_successful).equals(ShadowToast.getTextOfLatestToast()));

		tap(profile, R.id.my_name);
		MyProfileEditChineseNameActivity edit = next(profile, MyProfileEditChineseNameActivity.class);
		// A single blank is refused with a toast before anything is sent.
		type(edit, R.id.input_name, " ");
		edit.getNavBar().navRightText.performClick();
		assertEquals(edit.getString(R.string.error_chinese_name_do_not_input_any_other_words_2), ShadowToast.getTextOfLatestToast());
		type(edit, R.id.input_name, "陈大铺");
		edit.getNavBar().navRightText.performClick();
		// The screen finishes once the server has saved the name; back then hands its result to
		// the profile screen, which shows the new name.
		await(edit::isFinishing);
		back(edit, profile);
		assertEquals("陈大铺", text(profile, R.id.text_chinese_name));

		// Back on the tab, which reloads the user: the server's name, and the picture it serves.
		profile.finish();
		// Pausing and resuming main makes the tab reload the user; each round below moves the
		// clock so the image loader's delayed hand-over can run.
		mainController.pause().resume();
		ImageView icon = tab.findViewById(R.id.user_icon);
		await(() -> {
			elapse(100);
			return "陈大铺".equals(text(tab, R.id.text_account_name)) && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 37;
		});
	}

	@Test
	public void avatarUploadWithNoNetworkEndsInAFailure() {
		LoginActivity login = logIn();
		// The old value is kept so the finally block can restore it; proxy port 1 makes every
		// connection the app opens fail.
		String port = System.getProperty("http.proxyPort");
		// From here nothing answers: the upload's token can't be loaded.
		System.setProperty("http.proxyPort", "1");
		try {
			meTab(login);
			MeProfileActivity profile = open(R.id.profile_head, MeProfileActivity.class);
			tap(profile, R.id.my_photo);
			pickPicture(profile);
			// pickPicture answered the gallery; this answers the next start, the crop, with an 8
			// by 8 bitmap, which starts the upload.
			shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
			// showedToast searches every toast shown, not only the latest, so a toast shown later
			// can't hide the failure.
			await(() -> ShadowToast.showedToast(profile.getString(R.string.text_save_failure)));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void customersListTheirOrdersEachOpeningTheOrderDetail() {
		MyCustomersActivity customers = open(R.id.my_customers, MyCustomersActivity.class);
		// elapse runs any timed step due within 300 ms before the wait for the two customers.
		elapse(300);
		await(() -> customers.customerAdapter.getCount() == 2);
		ListView list = customers.getListView();
		// List positions count header views, so the first customer sits at getHeaderViewsCount();
		// the detail's title then shows that customer's name.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		MyCustomerDetailActivity detail = next(customers, MyCustomerDetailActivity.class);
		assertEquals("李四", detail.getNavBar().titleLabel.getText().toString());
		elapse(300);
		await(() -> detail.orderAdapter.getCount() == 5);
		ListView orders = detail.getListView();
		// each order row shows its status
		TextView state = detail.orderAdapter.getView(0, null, orders).findViewById(R.id.text_order_state);
		assertEquals(View.VISIBLE, state.getVisibility());
		assertEquals(((MyCustomerSimpleOrderAdapterBean) detail.orderAdapter.getItem(0)).mOrderStaus.sellerLabel, state.getText().toString());
		orders.performItemClick(null, orders.getHeaderViewsCount(), 0);
		OrderDetailActivity order = next(detail, OrderDetailActivity.class);
		// The order detail gets the order's id in extra_intOrderId.
		assertEquals(((MyCustomerSimpleOrderAdapterBean) detail.orderAdapter.getItem(0)).orderID, order.getIntent().getLongExtra("extra_intOrderId", 0));
	}

	@Test
	public void loginAccountIsBoundWithCodeAndNameListedAndDeleted() {
		LoginAccountSettingsActivity settings = open(R.id.login_account_settings, LoginAccountSettingsActivity.class);
		tap(settings, R.id.button_add);
		BindOtherAccountValidateActivity bind = next(settings, BindOtherAccountValidateActivity.class);
		String phone = "13911112222";
		// The number is not bound yet; enterCode tries a wrong code first.
		enterCode(bind, phone, server::activationCode, true);
		BindOtherAccountInputNameActivity name = next(bind, BindOtherAccountInputNameActivity.class);
		type(name, R.id.input_name, "张三");
		tap(name, R.id.button_next);
		await(name::isFinishing);
		// Results go back in the order the screens finished, name to bind and then bind to
		// settings, after which settings holds one row.
		back(name, bind);
		back(bind, settings);
		assertEquals(1, ((ViewGroup) settings.findViewById(R.id.content_layout)).getChildCount());

		// The server lists it; deleted there after confirming.
		ViewGroup rows = open(R.id.login_account_settings, LoginAccountSettingsActivity.class).findViewById(R.id.content_layout);
		await(() -> rows.getChildCount() == 1);
		assertEquals(phone, ((TextView) rows.getChildAt(0).findViewById(R.id.text_other_account)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.button_logoff).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> rows.getChildCount() == 0);
	}

	@Test
	public void tradePasswordIsCreatedWithACodeSentToThePhoneAndEnteredTwice() {
		String phone = "13922223333";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A new phone is logged in and named, so this account starts without a trade password and
		// the tab's cell opens phone validation instead of settings.
		enterCode(login, phone, server::activationCode, false);
		PerfectInformationActivity info = next(login, PerfectInformationActivity.class);
		type(info, R.id.input_name, "周小铺");
		tap(info, R.id.button_next);
		await(() -> shadowOf(info).peekNextStartedActivity() != null);
		meTab(info);

		TradePasswordPhoneValidateActivity validate = open(R.id.trade_password_settings, TradePasswordPhoneValidateActivity.class);
		// The validation code is read with server::verifyCode, and a wrong one is tried first.
		enterCode(validate, phone, server::verifyCode, true);
		TradePasswordInputActivity input = next(validate, TradePasswordInputActivity.class);
		// Typing six digits is enough to start the check screen; no button is tapped.
		type(input, R.id.input_password, "135790");
		TradePasswordInputCheckActivity again = next(input, TradePasswordInputCheckActivity.class);
		// A mismatch shows the tip in text_tips instead of finishing; the matching entry then
		// finishes the screen.
		type(again, R.id.input_password, "135791");
		assertEquals(again.getString(R.string.text_me_password_not_match_please_reinput), text(again, R.id.text_tips));
		type(again, R.id.input_password, "135790");
		await(again::isFinishing);
		back(again, input);
		back(input, validate);
		// The tab asked through its host; Robolectric hands such results straight to the tab.
		back(validate, tab);
		// Once the tab has the validation's result, main starts the settings screen.
		next(main, TradePasswordSettingsActivity.class);
	}

	@Test
	public void tradePasswordChangesOnceTheServerAcceptsTheOldOne() {
		TradePasswordSettingsActivity settings = open(R.id.trade_password_settings, TradePasswordSettingsActivity.class);
		tap(settings, R.id.cell_change_password);
		TradePasswordInputCheckActivity old = next(settings, TradePasswordInputCheckActivity.class);
		type(old, R.id.input_password, "000000");
		// The server refuses the wrong old password, which shows as the field being cleared; the
		// seed password then finishes the screen.
		await(() -> text(old, R.id.input_password).isEmpty());
		type(old, R.id.input_password, StubServer.SEED_TRADE_PASSWORD);
		await(old::isFinishing);
		back(old, settings);
		TradePasswordInputActivity input = next(settings, TradePasswordInputActivity.class);
		type(input, R.id.input_password, "246802");
		TradePasswordInputCheckActivity again = next(input, TradePasswordInputCheckActivity.class);
		type(again, R.id.input_password, "246802");
		await(again::isFinishing);
		// The check finishes with RESULT_OK once the new password is accepted.
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
	}

	/** Draws the pattern, nodes 1-9 row by row, on the screen's grid. */
	static void draw(GesturePasswordActivity screen, String pattern) {
		GestureDrawView view = screen.gestureView.getGestureDrawView();
		// The grid is taken to be square and centred: cell is a third of the shorter side, and
		// node n (1 to 9) sits in column (n-1)%3 and row (n-1)/3. For a 300 by 600 view, cell is
		// 100 and node 5 is at x = 0 + 100 * 1.5 = 150, y = 150 + 100 * 1.5 = 300.
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f, x = 0, y = 0;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < pattern.length(); i++) {
			int node = pattern.charAt(i) - '1';
			x = (view.getWidth() - 3 * cell) / 2 + cell * (node % 3 + 0.5f);
			y = (view.getHeight() - 3 * cell) / 2 + cell * (node / 3 + 0.5f);
			// The first node is pressed and the others are moved over; all events share one
			// timestamp.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// Lifting the finger at the last node ends the pattern, and elapse(0) then runs what the
		// lift posted.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		elapse(0);
	}

	/** The lock counts System.currentTimeMillis(), which Robolectric's clock drives in instrumented code only. */
	@Test
	@Config(instrumentedPackages = { "com.zenratra.stalls.seller.support", "com.zenratra.stalls.seller.app.me" })
	public void gestureIsSetDrawnTwiceCheckedWithFiveTriesAndALockThenCleared() {
		TradePasswordSettingsActivity settings = open(R.id.trade_password_settings, TradePasswordSettingsActivity.class);
		// The cell is hidden on this screen; a tap still does what it was made for.
		tap(settings, R.id.cell_gesture_password);
		GesturePasswordActivity set = next(settings, GesturePasswordActivity.class);
		// Three nodes are refused with the four-point tip; four are taken, and the check screen
		// starts.
		draw(set, "123");
		assertEquals(set.getString(R.string.text_me_gesture_password_check_four_point), text(set, R.id.text_tips));
		draw(set, "1235");
		GesturePasswordCheckActivity check = next(set, GesturePasswordCheckActivity.class);
		// A different second pattern shows the mismatch tip; the same pattern finishes the check,
		// and both results go back, leaving a gesture saved.
		draw(check, "1236");
		assertEquals(set.getString(R.string.text_me_not_match_last_gesture_password), text(check, R.id.text_tips));
		draw(check, "1235");
		back(check, set);
		back(set, settings);
		assertTrue(settings.getGesturePassword().hasPassword());

		tap(settings, R.id.cell_gesture_password);
		check = next(settings, GesturePasswordCheckActivity.class);
		// Five wrong patterns use up the tries and lock the check, and the tip then shows the
		// number 30.
		for (int i = 4; i >= 0; i--) {
			draw(check, "9875");
		}
		assertEquals(set.getString(R.string.text_me_gesture_password_not_match_please_last_n_try_again, 30), text(check, R.id.text_tips));
		// Still locked when checked again; after thirty minutes five tries are back, and the gesture
		// is taken, and cleared.
		tap(settings, R.id.cell_gesture_password);
		check = next(settings, GesturePasswordCheckActivity.class);
		// While the lock lasts, even the right pattern doesn't finish the screen.
		draw(check, "1235");
		assertFalse(check.isFinishing());
		// Thirty minutes of Robolectric's clock pass; the instrumented packages read that clock
		// through System.currentTimeMillis, so the lock ends.
		elapse(30 * 60 * 1000L);
		draw(check, "9875");
		// One wrong try after the lock leaves 4 of the five tries.
		assertEquals(set.getString(R.string.text_me_gesture_password_not_match_last_n_change, 4), text(check, R.id.text_tips));
		// The right pattern here clears the gesture, so settings no longer holds one.
		draw(check, "1235");
		back(check, settings);
		assertFalse(settings.getGesturePassword().hasPassword());
	}

	@Test
	public void logOutAfterConfirmingClearsTheUserAndReturnsToLogIn() {
		// Confirming the log-out dialog clears the token, and then main, the host, starts
		// LoginActivity.
		tap(meTab(logIn()), R.id.logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> !tab.getCurrentUser().hasToken());
		next(main, LoginActivity.class);
		// The tab's finish ends its host (Robolectric records it on the tab).
		assertTrue(tab.isFinishing());
	}
}
