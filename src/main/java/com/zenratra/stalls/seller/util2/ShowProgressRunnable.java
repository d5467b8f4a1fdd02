/*
 * Replaces any open progress dialog with a new one on the helper's activity, with a message if one
 * is given.
 */
package com.zenratra.stalls.seller.util2;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.dialog.SimpleProgressDialog;

class ShowProgressRunnable implements Runnable {
    final ActivityHelper host;
    private final String message;

    ShowProgressRunnable(ActivityHelper host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        // The earlier dialog is dismissed first, so only one progress dialog is open and the field
        // never loses track of a visible one.
        if (host.progressDialog != null) {
            host.progressDialog.dismiss();
            host.progressDialog = null;
        }
        if (host.getActivity() != null && !host.getActivity().isFinishing()) {
            host.progressDialog = SimpleProgressDialog.build(host.getActivity());
            if (StringUtils.isNotEmpty(message)) {
                host.progressDialog.setMessage(message);
            }
            // Back can cancel the dialog but an outside touch cannot. The cancel message is the
            // activity's pending message when the host is an AbstractBaseActivity.
            host.progressDialog.setCancelable(true);
            host.progressDialog.setCanceledOnTouchOutside(false);
            if (host.host != null && host.host instanceof AbstractBaseActivity) {
                host.progressDialog.setCancelMessage(host.host.getPendingMessage());
            }
            host.progressDialog.show();
        }
    }
}
