/*
 * After a successful log-off, removes the account item from the activity's list on the main
 * thread, redraws the account views and shows a success toast.
 */
package com.zenratra.stalls.seller.app.me;

import com.zenratra.stalls.seller.R;

/**
 * 展示
 */
class LogoffResultRunnable implements Runnable {

    final LogoffCallback owner;

    LogoffResultRunnable(final LogoffCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.accountList.remove(owner.owner);
        owner.owner.activity.refreshAccountViews();
        owner.owner.activity.getActivityHelper().showUiToastById(R.string.text_logof_successful);
    }

}
