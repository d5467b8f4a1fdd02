/*
 * Opens the store share dialog when the store's three area levels and street address are all set,
 * otherwise toasts a request to complete the store info. The dialog is created once and calls back
 * into getLogoBitmap for the image targets.
 */
package com.zenratra.stalls.seller.app.tab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.dialog.ShareDialog;

/**
 * 分享按钮
 *
 */
class ShareButtonListener implements View.OnClickListener {

    final TabViewStallsActivity activity;

    ShareButtonListener(TabViewStallsActivity activity) {
        this.activity = activity;
    }

    /// 分享对话框
    ShareDialog shareDialog;


    /**
     * Uses the logo kept by StoreLogoLoadListener while it exists and is not recycled, otherwise
     * decodes the bundled default logo on each call.
     */
    Bitmap getLogoBitmap() {
        return activity.logoBitmap != null && !activity.logoBitmap.isRecycled() ?
                activity.logoBitmap : BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_store_default_logo);
    }


    public void onClick(View v) {

        // This check only toasts and does not return, so the area and address test below still
        // decides whether the dialog opens.
        if (StringUtils.isEmpty(activity.getStallsInfo().storeTitle, activity.getStallsInfo().storeDesc)) {
            Toast.makeText(activity.getApplicationContext(), R.string.text_stalls_plese_erfect_stalls_info, Toast.LENGTH_SHORT).show();
        }

        if (activity.getStallsInfo().getGrandParentArea() != null && activity.getStallsInfo().getParentArea() != null
                && activity.getStallsInfo().getArea() != null && !StringUtils.isEmpty(activity.getStallsInfo().address)) {
            if (shareDialog == null) {
                shareDialog = new StallsShareDialog(this, activity.getHostActivity());
            }
            shareDialog.show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.text_stalls_plese_erfect_stalls_info1, Toast.LENGTH_SHORT).show();
        }
    }
}
