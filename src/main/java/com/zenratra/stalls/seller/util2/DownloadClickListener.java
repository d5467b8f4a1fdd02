/*
 * Upgrade-dialog button listener that opens the download URL with an ACTION_VIEW intent, using the
 * activity reached through the owning runnable's callback host.
 */
package com.zenratra.stalls.seller.util2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final ShowUpgradeDialogRunnable owner;
    private final String downloadUrl;

    DownloadClickListener(ShowUpgradeDialogRunnable owner, String downloadUrl) {
        this.owner = owner;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When no installed app can handle the URL, the exception is swallowed and the click does
        // nothing.
        try {
            this.owner.callback.host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.downloadUrl)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
