/*
 * Closes the helper's progress dialog if it is showing and clears the field in every case, so a
 * later show starts from a new dialog.
 */
package com.zenratra.stalls.seller.util2;

class DismissProgressRunnable implements Runnable {
    final ActivityHelper host;

    DismissProgressRunnable(ActivityHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.progressDialog != null && host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
        host.progressDialog = null;
    }
}
