package com.zenratra.stalls.seller.util2;

import android.app.AlertDialog;

import com.zenratra.stalls.seller.R;

/**
 * Builds the upgrade prompt when run from the helper's handler queue.
 */
class VersionUpdateDialog implements Runnable {
    final VersionCheckCallback host;
    private final String downloadUrl;
    private final String message;

    VersionUpdateDialog(VersionCheckCallback versionCheckCallback, String message, String downloadUrl) {
        host = versionCheckCallback;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.host.host);
        builder.setTitle(R.string.text_has_new_app_version);
        builder.setMessage(message);
        // Not cancelable, so only the two buttons close the prompt.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.text_cancel, ActivityHelper.cancelListener);
        builder.setPositiveButton(R.string.text_down_upgrade, new DownloadClickListener(this, downloadUrl));
        // Skipped when the activity is gone or finishing, because no dialog window can be attached
        // then.
        if (host.host.host != null && !host.host.host.isFinishing()) {
            builder.show().setCanceledOnTouchOutside(false);
        }
    }
}
