/*
 * Closes the add-card screen after a successful save, reaching the activity through the callback
 * and its click listener.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.app.Activity;

class AddBankCardFinishRunnable  implements Runnable  {
    final AddBankCardCallback saveCallback;

    AddBankCardFinishRunnable(final AddBankCardCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        // Set before finish so that the screen that started this one receives RESULT_OK.
        this.saveCallback.listener.activity.setResult(Activity.RESULT_OK);
        this.saveCallback.listener.activity.finish();
    }
}
