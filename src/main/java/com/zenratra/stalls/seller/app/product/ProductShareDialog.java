/*
 * Share dialog whose actions send one product through the activity's share and activity helpers.
 * Every action reads title, content, image url, product url and price from the ShareClickListener
 * that owns it. That listener fills those fields in onClick before showing this dialog, so the
 * dialog must only be shown from there.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Context;
import android.content.Intent;

import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.dialog.ShareDialog;

class ProductShareDialog extends ShareDialog {

    final ShareClickListener parent;

    ProductShareDialog(ShareClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void shareWeibo() {
        // Content is turned into a string at share time, so it reflects the latest onClick.
        parent.activity.getShareHelper().shareProductToWeibo(parent.title,
                parent.content.toString(), parent.imageUrl, parent.productUrl);
    }

    @Override
    public void shareWechatTimeline() {
        // The timeline and session shares call the same webpage-share method and differ only in
        // the last flag: false here.
        parent.activity.getShareHelper().shareWebpageToWeChat(parent.title,
                parent.content.toString(), parent.imageUrl, parent.productUrl, false);
    }

    @Override
    public void shareWechatSession() {
        // This is the same call with the last flag true.
        parent.activity.getShareHelper().shareWebpageToWeChat(parent.title,
                parent.content.toString(), parent.imageUrl, parent.productUrl, true);
    }

    @Override
    public void shareSms() {
        // The SMS text is built fresh from the title, price, stall address and link. The intent
        // names the messaging app's compose screen by package and class, not by action alone; where
        // that app is missing the user is told the share failed.
        final StringBuilder smsBuilder = new StringBuilder().append("我在微档口提供商品:")
                .append(parent.title)
                .append(" 价格:").append(NumberUtils.toString(parent.price))
                .append(" 地址:").append(parent.activity.getStallsInfo().address)
                .append("点击查看:").append(parent.productUrl);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The new-task flag is added to the intent before it is started.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
        // This type, together with the explicit class name above, picks the compose screen. The
        // body text is passed in the "sms_body" extra.
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", smsBuilder.toString());
        parent.activity.getActivityHelper().startActivityOrShowFailure(sendIntent);
    }

    @Override
    public void shareQzone() {
        // This uses the webpage-share method with null as its last argument.
        parent.activity.getShareHelper().shareWebpageToQq(parent.title, parent.content.toString(), parent.imageUrl, parent.productUrl, null);
    }

    @Override
    public void copyLink() {
        // Only the product url is copied, with no title or price.
        parent.activity.getActivityHelper().copyToClipboard(parent.productUrl);
    }
}
