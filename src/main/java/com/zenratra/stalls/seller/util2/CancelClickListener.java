/*
 * Dialog button listener that cancels the dialog, so any cancel listener set on it runs as well.
 */
package com.zenratra.stalls.seller.util2;

import android.content.DialogInterface;

/**
 * 取消对话框的单击监听器
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
