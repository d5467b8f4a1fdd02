/*
 * Shows a non-cancelable message dialog on the helper's activity with a single OK button that
 * dismisses it.
 */
package com.zenratra.stalls.seller.util2;

import android.app.AlertDialog;

import com.zenratra.stalls.seller.R;

class ShowAlertRunnable implements Runnable {
    final ActivityHelper host;
    private final String message;

    ShowAlertRunnable(ActivityHelper host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.host);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.text_ok, ActivityHelper.dismissListener);
        // Skipped when the activity is null or finishing, because showing a dialog for a finishing
        // activity can fail with a window error.
        if (host.host != null && !host.host.isFinishing()) {
            builder.show().setCanceledOnTouchOutside(false);
        }
    }
}
