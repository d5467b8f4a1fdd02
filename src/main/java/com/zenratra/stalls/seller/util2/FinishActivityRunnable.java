/*
 * Sets RESULT_OK on the helper's activity and then finishes it, so the starting activity receives
 * an OK result.
 */
package com.zenratra.stalls.seller.util2;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {
    final ActivityHelper host;

    FinishActivityRunnable(ActivityHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.host.setResult(Activity.RESULT_OK);
        host.host.finish();
    }
}
