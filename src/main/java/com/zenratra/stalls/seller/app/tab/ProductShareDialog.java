/*
 * Share dialog for a single product that reads its data from the ProductShareClickListener that
 * created it, so every target shares what that listener stored on its last click. The web-page
 * targets get title, attribute text, image URL and product URL; shareSms builds its own text from
 * title, price, store address and product URL; copyLink puts only the product URL on the
 * clipboard.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Context;
import android.content.Intent;

import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.dialog.ShareDialog;

/**
 * 商品分享对话框
 *
 */
class ProductShareDialog extends ShareDialog{

    final ProductShareClickListener owner;


    ProductShareDialog(ProductShareClickListener owner, Context context){
        super(context);
        this.owner = owner;
    }


    @Override
    public void shareWeibo() {
        owner.activity.getShareHelper().shareProductToWeibo(owner.title, owner.attributeText.toString(), owner.imageUrl, owner.productUrl);
    }

    @Override
    public void shareWechatTimeline() {
        // The last argument is the only difference from shareWechatSession: false here, true
        // there.
        owner.activity.getShareHelper().shareWebpageToWeChat(owner.title, owner.attributeText.toString(), owner.imageUrl, owner.productUrl, false);
    }

    @Override
    public void shareWechatSession() {
        owner.activity.getShareHelper().shareWebpageToWeChat(owner.title, owner.attributeText.toString(), owner.imageUrl, owner.productUrl, true);
    }

    @Override
    public void shareSms() {
        // The message joins fixed text segments with the title, the formatted price, the store's
        // street address and the product URL.
        String content = "\u6211\u5728\u5fae\u6863\u53e3\u63d0\u4f9b\u5546\u54c1:" + owner.title + " \u4ef7\u683c:" +
                NumberUtils.toString(owner.price) + " \u5730\u5740:" + owner.activity.getStallsInfo().address + "\u70b9\u51fb\u67e5\u770b:" + owner.productUrl;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets the stock messaging app by explicit component; where that app is missing the
        // user is told the share failed.
        intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("sms_body", content);
        owner.activity.getActivityHelper().startActivityOrShowFailure(intent);
    }

    @Override
    public void shareQzone() {
        owner.activity.getShareHelper().shareWebpageToQq(owner.title, owner.attributeText.toString(), owner.imageUrl, owner.productUrl, null);
    }

    @Override
    public void copyLink() {
        String url = owner.productUrl;
        owner.activity.getActivityHelper().copyToClipboard( url);
    }

}
