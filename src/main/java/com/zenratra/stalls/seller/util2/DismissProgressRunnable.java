package com.zenratra.stalls.seller.util2;

class DismissProgressRunnable implements Runnable {
    final ActivityHelper host;

    DismissProgressRunnable(ActivityHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.dialogManager != null && host.dialogManager.isShowing()) {
            host.dialogManager.dismiss();
        }
        // The reference is cleared even when the dialog was not showing.
        host.dialogManager = null;
    }
}
