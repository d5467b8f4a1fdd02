/*
 * Redraws the balance and frozen amount from the activity's bank account. Negatives are clamped to
 * zero, and the frozen line is hidden when nothing is frozen.
 */
package com.zenratra.stalls.seller.app.tab;

import android.view.View;

import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.R;

class MoneyViewUpdater implements Runnable {
    final TabViewMoneyActivity activity;

    MoneyViewUpdater(TabViewMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        double froze, balance;
        froze = activity.getBankAccount().frozeAmount;
        balance = activity.getBankAccount().balance;
        if (froze < 0) {
            froze = 0;
        }
        if (balance < 0) {
            balance = 0;
        }

        activity.frozenMoneyText.setText(activity.getString(R.string.text_bank_num_frozen,
                NumberUtils.toThousandString(froze)));

        activity.totalMoneyText.setText(NumberUtils.toThousandString(balance));

        // After clamping, froze <= 0 can only mean exactly 0, so an account with frozeAmount -5
        // shows no frozen line.
        activity.frozenMoneyText.setVisibility(froze <= 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
