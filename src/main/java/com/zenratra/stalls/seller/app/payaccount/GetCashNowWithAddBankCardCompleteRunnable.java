/*
 * Opens the completion screen after a successful cash-out to a newly entered card. It passes the
 * card filled in by the submit listener, the payment time kept by the callback and the amount.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.content.Intent;
import android.os.Parcelable;

class GetCashNowWithAddBankCardCompleteRunnable implements Runnable {
    final GetCashNowWithAddBankCardCallback callback;

    GetCashNowWithAddBankCardCompleteRunnable(GetCashNowWithAddBankCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.callback.activity, GetCashNowCompleteActivity.class);
        intent.putExtra("extra_beanBankCard",
                (Parcelable) this.callback.activity.selectedCard);
        intent.putExtra("extra_stringLastIonAccountTime",
                this.callback.paymentTime);
        intent.putExtra("extra_doubleAmount",
                this.callback.activity.amount);

        // Uses the same request code, 200, and the same extra keys as the existing-card flow.
        this.callback.activity.startActivityForResult(intent, 200);
    }
}
