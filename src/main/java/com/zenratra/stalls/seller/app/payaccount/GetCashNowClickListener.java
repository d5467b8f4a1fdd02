/*
 * Starts the cash-out on the activity when the submit button is clicked; submitCash does the work.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.view.View;

class GetCashNowClickListener implements View.OnClickListener {
    final GetCashNowActivity activity;

    GetCashNowClickListener(GetCashNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitCash();
    }
}
