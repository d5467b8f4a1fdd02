/*
 * Shows the money tab: the available balance and frozen amount, plus entries to bank cards, the
 * cash bag and cash withdrawal. MoneyViewUpdater redraws synchronously from the activity's bank
 * account. refresh asks the account service for the bank account again through
 * MoneyRefreshCallback.
 */
package com.zenratra.stalls.seller.app.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

import me.grantland.widget.AutofitHelper;

public class TabViewMoneyActivity extends AbstractBaseActivity {
	TextView frozenMoneyText, totalMoneyText;
	private Button cashButton;

	private View bankTab;
	private View cashBagTab;
	View cashBagRedPoint;

	final Runnable refreshRunnable = new MoneyViewUpdater(this);

	/* 点击响应 */
	private final View.OnClickListener clickListener = new MoneyMenuClickListener(this);

	/** 提现 */
	final void requestCash() {
		// A zero or negative balance stops here with an alert, before any progress dialog or
		// network call.
		if (getBankAccount().balance <= 0) {
			getActivityHelper().showAlertById(R.string.text_bank_tips_zero_money_can_not_cash);
			return;
		}
		getActivityHelper().showProgressById(R.string.text_verifying);
		getAccountService().getBankInfo(new BankCardLoadCallback(this));
	}

	@Override
	public Activity getHostActivity() {
		return this.getParent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 222 redraws at once and then reloads the account, but only on RESULT_OK. Request
		// 227, from the cash bag tab, reloads whatever the result.
		case 222:
			if (resultCode == Activity.RESULT_OK) {
				refreshRunnable.run();
				refresh();
			}

			break;
		case 227:
			refresh();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.stalls_tab_view_money);
		super.onCreate(savedInstanceState);

		this.getNavBar().titleLabel.setText(R.string.text_tabbar_account);

		bankTab = findViewById(R.id.tab1);
		cashBagTab = findViewById(R.id.tab2);
		cashBagRedPoint = findViewById(R.id.tab2_red_point);

		frozenMoneyText = (TextView) findViewById(R.id.text_my_money_frozen);
		totalMoneyText = (TextView) findViewById(R.id.text_total_money);

		cashButton = (Button) findViewById(R.id.button_cash);
		cashButton.setOnClickListener(clickListener);

		bankTab.setOnClickListener(clickListener);
		cashBagTab.setOnClickListener(clickListener);

		// AutofitHelper adjusts the total's text size so it fits its view.
		AutofitHelper.create(totalMoneyText);
		cashBagRedPoint.setVisibility(View.INVISIBLE);

		// Values already held are drawn first, then refresh fetches the account again.
		refreshRunnable.run();

		refresh();
	}


	public final void refresh() {
		getAccountService().getUserBankAccount(new MoneyRefreshCallback(this));
	}

}
