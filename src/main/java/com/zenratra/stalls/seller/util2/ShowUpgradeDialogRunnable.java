/*
 * Runnable that shows a non-cancelable upgrade dialog on the activity held by its
 * VersionCheckCallback, with the message and download URL given at construction.
 */
package com.zenratra.stalls.seller.util2;

import android.app.AlertDialog;

import com.zenratra.stalls.seller.R;

/**
 * Builds the upgrade prompt when run from the helper's handler queue.
 */
class ShowUpgradeDialogRunnable implements Runnable {
    final VersionCheckCallback callback;
    private final String downloadUrl;
    private final String message;

    ShowUpgradeDialogRunnable(VersionCheckCallback versionCheckCallback, String message, String downloadUrl) {
        callback = versionCheckCallback;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.host.host);
        builder.setTitle(R.string.text_has_new_app_version);
        builder.setMessage(message);
        // Not cancelable, so only the two buttons close the prompt.
        builder.setCancelable(false);
        // Cancel uses the shared cancelListener of ActivityHelper; the positive button gets a
        // DownloadClickListener that receives this runnable and the download URL.
        builder.setNegativeButton(R.string.text_cancel, ActivityHelper.cancelListener);
        builder.setPositiveButton(R.string.text_down_upgrade, new DownloadClickListener(this, downloadUrl));
        // Skipped when the activity is gone or finishing, because no dialog window can be attached
        // then.
        if (callback.host.host != null && !callback.host.host.isFinishing()) {
            // Touches outside the shown dialog are ignored as well, matching setCancelable(false).
            builder.show().setCanceledOnTouchOutside(false);
        }
    }
}
