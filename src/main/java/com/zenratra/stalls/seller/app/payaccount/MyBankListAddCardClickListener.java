/*
 * Opens the add-card screen from the bank list for a result, with request code 213, using the host
 * activity to build the intent.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.content.Intent;
import android.view.View;

class MyBankListAddCardClickListener implements View.OnClickListener {
    final MyBankListActivity activity;

    MyBankListAddCardClickListener(MyBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getHostActivity(), AddBankCardActivity.class);
        this.activity.startActivityForResult(intent, 213);
    }
}
