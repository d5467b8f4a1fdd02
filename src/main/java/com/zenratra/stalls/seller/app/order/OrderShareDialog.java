/*
 * Share dialog for one order. It keeps the title, content, image URL and link given at
 * construction and sends them to Weibo, WeChat timeline or session, SMS, QQ or the clipboard
 * through the owning ShareClickListener's activity. The targets differ only in how they combine
 * title and content and in which fields they pass.
 */
package com.zenratra.stalls.seller.app.order;

import android.content.Context;
import android.content.Intent;

import com.zenratra.stalls.seller.dialog.ShareDialog;

class OrderShareDialog extends ShareDialog {
    final ShareClickListener owner;
    private final String title;
    /**
     * Keeps the caller's StringBuilder and calls toString on each share, so the text is whatever
     * the builder holds at that moment.
     */
    private final StringBuilder content;
    private final String imageUrl;
    private final String shareLink;

    OrderShareDialog(ShareClickListener owner, Context context, String title, StringBuilder content, String imageUrl,
            String shareLink) {
        super(context);
        this.owner = owner;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareLink = shareLink;
    }

    @Override
    public void shareWeibo() {
        owner.activity.getShareHelper().shareWebpageToWeibo(title + "\n" + content.toString(), content.toString(),
                imageUrl, shareLink);
    }

    @Override
    public void shareWechatTimeline() {
        // Only the timeline text reads the activity's productBean at share time, putting the
        // product title and two spaces in front of the title.
        owner.activity.getShareHelper().shareWebpageToWeChat(owner.activity.productBean.mProductTitle + "  " + title,
                content.toString(), imageUrl, shareLink, false);

    }

    @Override
    public void shareWechatSession() {
        owner.activity.getShareHelper().shareWebpageToWeChat(title, content.toString(), imageUrl, shareLink, true);

    }

    @Override
    public void shareSms() {
        // Title, content and link are joined with no separator between them.
        String smsContent = title + content.toString() + shareLink;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets the stock messaging app by class name; where that app is absent the user is told
        // the share failed.
        intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("sms_body", smsContent);
        owner.activity.getActivityHelper().startActivityOrShowFailure(intent);
    }

    @Override
    public void shareQzone() {
        owner.activity.getShareHelper().shareWebpageToQq(title, content.toString(), imageUrl, shareLink, null);
    }

    @Override
    public void copyLink() {
        // Only the link is copied; title and content are left out.
        owner.activity.getActivityHelper().copyToClipboard(shareLink);
    }

}
