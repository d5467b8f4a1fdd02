/*
 * Dialog button listener that dismisses the dialog without cancelling it, so no cancel listener
 * runs.
 */
package com.zenratra.stalls.seller.util2;

import android.content.DialogInterface;

/**
 * 消除对话框的单击监听器
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
