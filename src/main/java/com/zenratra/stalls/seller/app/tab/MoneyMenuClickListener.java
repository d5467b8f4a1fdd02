/*
 * Dispatches clicks on the money tab's cash button and its two sub-tabs, bank cards and cash bag.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.payaccount.MyBankListActivity;
import com.zenratra.stalls.seller.app.payaccount.MyCashBagListActivity;

class MoneyMenuClickListener implements View.OnClickListener {
    final TabViewMoneyActivity activity;

    MoneyMenuClickListener(TabViewMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_cash) {
            // For users with a parent user, the cash click does nothing.
            if (!activity.getCurrentUser().hasParentUser()) {
                activity.requestCash();
            }
        } else if (v.getId() == R.id.tab1) {
            Intent bankCardIntent = new Intent(activity.getHostActivity(), MyBankListActivity.class);
            activity.startActivity(bankCardIntent);
        } else if (v.getId() == R.id.tab2) {
            Intent cashBagIntent = new Intent(activity.getHostActivity(), MyCashBagListActivity.class);
            // Request 227 makes the money tab reload its account on return, whatever the result
            // code. The red point is hidden as soon as the cash bag opens.
            activity.startActivityForResult(cashBagIntent, 227);
            activity.cashBagRedPoint.setVisibility(View.INVISIBLE);
        }
    }
}
