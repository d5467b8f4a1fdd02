/*
 * Share dialog for the whole store, built by ShareButtonListener: image targets take its logo
 * bitmap, shareSms fills a string resource with store title, address and store URL, and copyLink
 * copies the store URL. Unlike the product dialog it keeps no captured data, so each action reads
 * current store info from the activity.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Context;
import android.content.Intent;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.dialog.ShareDialog;

/// 店铺分享对话框
class StallsShareDialog extends ShareDialog{

    final ShareButtonListener owner;


    StallsShareDialog(ShareButtonListener owner, Context context){
        super(context);
        this.owner = owner;
    }

    @Override
    public void shareWeibo() {
        // getLogoBitmap runs on every share, so a logo loaded after the dialog was created is
        // still used.
        owner.activity.getShareHelper().shareStoreToWeibo(owner.getLogoBitmap());
    }

    @Override
    public void shareWechatTimeline() {
        owner.activity.getShareHelper().shareStoreToWeChat(owner.getLogoBitmap(), false);
    }

    @Override
    public void shareWechatSession() {
        owner.activity.getShareHelper().shareStoreToWeChat(owner.getLogoBitmap(), true);
    }

    @Override
    public void shareSms() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets the stock messaging app by explicit component; where that app is missing the
        // user is told the share failed.
        intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
        intent.setType("vnd.android-dir/mms-sms");
        // The resource is filled with title, address and store URL in that order.
        intent.putExtra("sms_body", owner.activity.getString(R.string.text_stalls_share_to_sms, owner.activity.getStallsInfo().storeTitle, owner.activity.getStallsInfo().address, owner.activity.getApiUrls().storeUrl()));
        owner.activity.getActivityHelper().startActivityOrShowFailure(intent);
    }

    @Override
    public void shareQzone() {
        owner.activity.getShareHelper().shareStoreToQq(null);
    }

    @Override
    public void copyLink() {
        String url = owner.activity.getApiUrls().storeUrl();
        owner.activity.getActivityHelper().copyToClipboard( url);
    }

}
