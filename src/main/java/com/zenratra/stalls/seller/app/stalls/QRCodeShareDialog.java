/*
 * Fills in ShareDialog's targets for the QR card, building each one's content from the store URL
 * and the activity's state when it is picked. Several targets share a bitmap snapshot of the card,
 * one shares the remote logo, and the text message carries title, address and URL. copyLink puts
 * the URL on the clipboard.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.dialog.ShareDialog;

class QRCodeShareDialog extends ShareDialog {

    QRCodeShareDialog(StallsQRCodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void shareWeibo() {
        final String url = activity.getApiUrls().storeUrl();
        // createQRBitmap snapshots the on-screen card, so this works only once the card layout has
        // a non-zero size.
        final Bitmap bitmap = activity.createQRBitmap(url);
        activity.getShareHelper().shareBitmapToWeibo(bitmap);
    }

    @Override
    public void shareWechatTimeline() {
        final String url = activity.getApiUrls().storeUrl();
        final Bitmap bitmap = activity.createQRBitmap(url);
        activity.getShareHelper().shareImageToWeChat(bitmap, false);
    }

    @Override
    public void shareWechatSession() {
        // logoBitmap is null until LogoImageListener stores a loaded logo, and again after
        // onDestroy, so this target can be handed null.
        activity.getShareHelper().shareStoreToWeChat(activity.logoBitmap, true);
    }

    @Override
    public void shareSms() {
        // Targets one fixed messaging app by component name. Where that app is missing the user is
        // told the share failed.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.mms",
                "com.android.mms.ui.ComposeMessageActivity");
        intent.setType("vnd.android-dir/mms-sms");
        // The format string receives three values in this order: store title, address, store URL.
        intent.putExtra("sms_body", 
                activity.getString(R.string.text_stalls_share_to_sms, activity.getStallsInfo().storeTitle, activity.getStallsInfo().address, activity.getApiUrls().storeUrl()));

        activity.getActivityHelper().startActivityOrShowFailure(intent);
    }

    @Override
    public void shareQzone() {
        String url = activity.getApiUrls().storeUrl();
        String targetUrl = activity.getApiUrls().storeUrl();
        String title = activity.getStallsInfo().storeTitle;
        String summary = activity.getStallsInfo().storeDesc;

        Bitmap bitmap = activity.createQRBitmap(url);

        activity.getShareHelper().shareQrCodeToQq(bitmap, title, summary, targetUrl, null);
    }

    @Override
    public void copyLink() {
        String url = activity.getApiUrls().storeUrl();
        activity.getActivityHelper().copyToClipboard(url);
    }
    
    final StallsQRCodeActivity activity;
}
