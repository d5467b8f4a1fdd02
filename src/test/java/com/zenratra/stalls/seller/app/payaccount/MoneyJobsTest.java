/*
 * Exercises the money tab against one shared StubServer: balance display, withdrawal to a saved or
 * a newly entered card, bank card management, and claiming red bags. moneyTab must run first in
 * every test, because it sets main and tab, which the other helpers read. Screens started from the
 * tab show up as started by main, and results are handed back by hand, first to the screen that
 * started the child and then to the tab so it reloads the balance. Balances are compared through
 * NumberUtils.toThousandString, the same formatting the tab uses.
 */
package com.zenratra.stalls.seller.app.payaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.zenratra.stalls.seller.AppTestBase;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;
import com.zenratra.stalls.seller.app.MainActivity;
import com.zenratra.stalls.seller.app.me.TradePasswordInputCheckActivity;
import com.zenratra.stalls.seller.app.tab.TabViewMoneyActivity;
import com.zenratra.stalls.seller.service.ApiResponse;
import com.zenratra.stalls.seller.service.StallsServiceImpl;
import com.zenratra.stalls.seller.support.basedata.BankRepository;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The money tab, cash out, bank cards and red bags (issue 8). The tests share one server: each
 * reads the balance it starts from and leaves at least one card.
 */
public class MoneyJobsTest extends AppTestBase {

	/**
	 * Set by moneyTab; every helper below assumes it has run.
	 */
	private MainActivity main;
	private TabViewMoneyActivity tab;

	/** Logs in, chooses the money tab and waits for the balance from the server. */
	private TextView moneyTab() {
		main = next(logIn(), MainActivity.class);
		tab = tab(main, R.id.tabbar3);
		TextView total = tab.findViewById(R.id.text_total_money);
		// The balance view shows "0.00" until the server's answer arrives.
		await(() -> !"0.00".contentEquals(total.getText()));
		return total;
	}

	private <T extends Activity> T cashScreen(Class<T> type) {
		tab.findViewById(R.id.button_cash).performClick();
		// The cash button starts its screen asynchronously, so next would otherwise find nothing
		// started yet.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		return next(main, type);
	}

	/** Chooses the bank the picker starts on (the second one, 建设银行). */
	private static void pickBank(Activity screen) {
		// The picker is built from BankRepository, which loads in the background; opening it early
		// would show no banks.
		await(() -> !BankRepository.getBanks().isEmpty());
		screen.findViewById(R.id.cell_type).performClick();
		// OK without moving the picker keeps the bank it starts on.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
	}

	/**
	 * Confirms the withdrawal with the trade password and closes the screen that shows it, handing
	 * each result back; returns what that screen showed.
	 */
	private String completeCashOut(Activity cash) {
		TradePasswordInputCheckActivity check = next(cash, TradePasswordInputCheckActivity.class);
		// A matching trade password makes the check screen finish itself, with no confirm tap.
		type(check, R.id.input_password, StubServer.SEED_TRADE_PASSWORD);
		await(check::isFinishing);
		// This is the only hand-back here that passes the child's result intent, so the cash
		// screen can go on with the withdrawal.
		shadowOf(cash).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		await(() -> shadowOf(cash).peekNextStartedActivity() != null);
		GetCashNowCompleteActivity done = next(cash, GetCashNowCompleteActivity.class);
		// Read before closing, since the screen is finished right after.
		String shown = text(done, R.id.text_tips_1);
		done.findViewById(R.id.nav_right_text).performClick();
		shadowOf(cash).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), null);
		// The cash screen finishes itself once the complete screen's result arrives.
		assertTrue(cash.isFinishing());
		// The tab host hands a child's result to the child (ActivityGroup); Robolectric's host
		// shadow doesn't route it, so the tab gets it directly.
		shadowOf(tab).receiveResult(cash.getIntent(), shadowOf(cash).getResultCode(), null);
		return shown;
	}

	private MyBankListActivity bankList() {
		// tab1 on the money tab opens the bank card list, whose start is recorded on main.
		tab.findViewById(R.id.tab1).performClick();
		MyBankListActivity list = next(main, MyBankListActivity.class);
		elapse(300);
		await(() -> !list.isLoading());
		// elapse(0) runs tasks posted for the current time, so the list rows are bound before
		// callers read them.
		elapse(0);
		return list;
	}

	/** Long-presses the first card, confirms, and waits for the server's answer. */
	private static void deleteFirstCard(MyBankListActivity list) {
		ListView lv = list.getListView();
		// Counting toasts rather than comparing text notices a new toast even if it repeats the
		// last one's text.
		int toasts = ShadowToast.shownToastCount();
		// The long-click listener is called directly with the first card's position, which comes
		// after the header rows.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount(), 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(list.getString(R.string.text_delete_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabShowsBalanceFromServerEachTimeChosen() {
		TextView total = moneyTab();
		// The balance the server sent, read before anything changes it.
		double balance = tab.getBankAccount().balance;
		assertEquals(NumberUtils.toThousandString(balance), total.getText().toString());
		// The frozen-money line stays hidden for this account.
		assertEquals(View.INVISIBLE, tab.findViewById(R.id.text_my_money_frozen).getVisibility());
		// Leaving the money tab makes choosing it again fetch the balance anew.
		main.findViewById(R.id.tabbar1).performClick();
		// A withdrawal made meanwhile elsewhere, straight through the service.
		AtomicBoolean made = new AtomicBoolean();
		StallsServiceImpl.getInstance(main).withdraw(0, 0.5, 1, "陈小铺", "6222020000000000001",
				StubServer.SEED_TRADE_PASSWORD, new DelegatingCallback<ApiResponse>() {
					@Override
					public void onFinish() {
						made.set(true);
					}
				});
		await(made::get);
		main.findViewById(R.id.tabbar3).performClick();
		// The balance drops by exactly the 0.5 withdrawn, as the tab shows it once it is chosen
		// again.
		await(() -> NumberUtils.toThousandString(balance - 0.5).contentEquals(total.getText()));
	}

	@Test
	public void cashOutToSavedCard() {
		TextView total = moneyTab();
		double before = tab.getBankAccount().balance;
		GetCashNowActivity cash = cashScreen(GetCashNowActivity.class);
		ListView lv = cash.getListView();
		// Tapping the first card row selects it as the destination.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		BankCardAdapterBean card = cash.bankCardAdapter.getBankCard(0);
		assertTrue(card.mIsSelected);
		type(cash, R.id.input_money, "80.5");
		cash.findViewById(R.id.nav_right_text).performClick();
		// The complete screen shows bank title, the card number shown in parentheses, holder name,
		// and the amount with two decimals, so 80.5 reads 80.50元.
		assertEquals(card.bankTitle + "(" + card.mBankCardShowInfo + ")" + card.name + " 80.50元", completeCashOut(cash));
		await(() -> NumberUtils.toThousandString(before - 80.5).contentEquals(total.getText()));
	}

	@Test
	public void cashOutRefusesBadAmountsAndWrongTradePassword() {
		moneyTab();
		GetCashNowActivity cash = cashScreen(GetCashNowActivity.class);
		EditText money = cash.findViewById(R.id.input_money);
		// An empty amount and a zero amount are both refused with the field's own hint as the
		// toast.
		for (String amount : new String[] { "", "0" }) {
			money.setText(amount);
			cash.findViewById(R.id.nav_right_text).performClick();
			assertEquals(money.getHint().toString(), ShadowToast.getTextOfLatestToast());
		}
		money.setText("99999");
		cash.findViewById(R.id.nav_right_text).performClick();
		// An amount above the balance is refused before the password screen, so nothing is
		// started.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("可转出余额不能超过"));
		assertNull(shadowOf(cash).getNextStartedActivity());
		money.setText("1");
		cash.findViewById(R.id.nav_right_text).performClick();
		TradePasswordInputCheckActivity check = next(cash, TradePasswordInputCheckActivity.class);
		type(check, R.id.input_password, "000000");
		// A wrong password is reported in an alert dialog, checked by its message.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "交易密码不匹配".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertFalse(check.isFinishing());
		// After a mismatch the screen stays open and clears the password field for another try.
		assertEquals("", text(check, R.id.input_password));
	}

	@Test
	public void cashOutWithNoCardSavesTheCard() {
		TextView total = moneyTab();
		double before = tab.getBankAccount().balance;
		MyBankListActivity list = bankList();
		// Cards are deleted until none remain, so the cash button opens the screen that also takes
		// a new card.
		while (list.bankCardAdapter.getCount() > 0) {
			deleteFirstCard(list);
		}
		list.finish();
		GetCashNowWithAddBankCardActivity cash = cashScreen(GetCashNowWithAddBankCardActivity.class);
		pickBank(cash);
		type(cash, R.id.input_name, "陈小铺");
		type(cash, R.id.input_no, "6227000011112222444");
		// The field groups the number in fours as it is typed: 19 digits give 4+4+4+4+3.
		assertEquals("6227 0000 1111 2222 444", text(cash, R.id.input_no));
		type(cash, R.id.input_no2, "6227000011112222444");
		type(cash, R.id.input_money, "100");
		cash.findViewById(R.id.nav_right_text).performClick();
		// The bank title comes from the bank the picker starts on.
		assertEquals("建设银行(6227 0000 1111 2222 444)陈小铺 100.00元", completeCashOut(cash));
		await(() -> NumberUtils.toThousandString(before - 100).contentEquals(total.getText()));
		MyBankListActivity saved = bankList();
		// The card entered while cashing out is saved, so it is the only one listed afterwards.
		assertEquals(1, saved.bankCardAdapter.getCount());
		// The saved card carries the logo of the bank the picker started on.
		assertEquals(R.drawable.icon_bank_ccb, saved.bankCardAdapter.getBankCard(0).bankLogoResouceId);
	}

	@Test
	public void bankCardsListedAddedAndDeleted() {
		moneyTab();
		MyBankListActivity list = bankList();
		int cards = list.bankCardAdapter.getCount();
		// Relies on an earlier test or the seed leaving at least one card.
		assertTrue(cards > 0);
		list.getListView().findViewById(R.id.button_add).performClick();
		AddBankCardActivity add = next(list, AddBankCardActivity.class);
		// Saving with no bank chosen is refused first.
		add.findViewById(R.id.nav_right_text).performClick();
		assertEquals(add.getString(R.string.text_tips_please_choose_bank_type), ShadowToast.getTextOfLatestToast());
		pickBank(add);
		// With a bank chosen, the missing holder name is the next refusal.
		add.findViewById(R.id.nav_right_text).performClick();
		assertEquals(add.getString(R.string.text_bank_hint_input_bank_card_name), ShadowToast.getTextOfLatestToast());
		type(add, R.id.input_name, "陈小铺");
		type(add, R.id.input_no, "6227000011112222333");
		type(add, R.id.input_no2, "6227000011112222333");
		add.findViewById(R.id.nav_right_text).performClick();
		await(add::isFinishing);
		// The list reloads on the add screen's result, after a delay that elapse moves past.
		shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
		elapse(300);
		await(() -> list.bankCardAdapter.getCount() == cards + 1);
		// The new card is listed last and shown grouped in fours.
		assertEquals("6227 0000 1111 2222 333", list.bankCardAdapter.getBankCard(cards).mBankCardShowInfo);
		deleteFirstCard(list);
		// Deleting the first card brings the count back to where it started.
		assertEquals(cards, list.bankCardAdapter.getCount());
	}

	@Test
	public void redBagClaimedOnServerAndTabReloaded() {
		TextView total = moneyTab();
		double before = tab.getBankAccount().balance;
		tab.findViewById(R.id.tab2).performClick();
		MyCashBagListActivity bags = next(main, MyCashBagListActivity.class);
		elapse(300);
		// The seed gives this seller two red bags.
		await(() -> bags.redBagAdapter.getCount() == 2);
		// Lets the list lay out its rows so getChildAt finds them.
		elapse(20);
		ListView lv = bags.getListView();
		int first = lv.getHeaderViewsCount();
		// The seller's turnover reaches the first bag's condition, not the second's.
		assertFalse(lv.getChildAt(first + 1).findViewById(R.id.button_get).isEnabled());
		lv.getChildAt(first).findViewById(R.id.button_get).performClick();
		// The claim is done once the server marks the first bag's status 1.
		await(() -> bags.redBagAdapter.getRedBag(0).getStatus == 1);
		elapse(20);
		// Looked up again because the row is rebound after the claim.
		Button claimed = lv.getChildAt(first).findViewById(R.id.button_get);
		assertEquals(bags.getString(R.string.text_already_get), claimed.getText().toString());
		assertFalse(claimed.isEnabled());
		bags.findViewById(R.id.nav_left_text).performClick();
		shadowOf(tab).receiveResult(bags.getIntent(), shadowOf(bags).getResultCode(), null);
		// The balance grows by 10 once the tab reloads on the bag list's result, which holds only
		// if the claimed bag is worth 10.
		await(() -> NumberUtils.toThousandString(before + 10).contentEquals(total.getText()));
	}
}
