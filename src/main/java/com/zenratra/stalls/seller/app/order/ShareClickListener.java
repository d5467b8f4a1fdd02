/*
 * Builds share text for the shown order from its order, logistic and product beans, adds the first
 * product picture and the order's view URL, and opens an OrderShareDialog with them.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;

import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.dialog.ShareDialog;

class ShareClickListener implements View.OnClickListener {
    ShareDialog shareDialog;
    final OrderDetailActivity activity;

    ShareClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String shareTitle = "订单号：【" + activity.orderBean.mOrderCode + "】";

        StringBuilder shareContent = new StringBuilder();
        String placeHolder = "实付";
        // Status 0 labels the amount as payable instead of paid; either way the amount is actual
        // payment plus freight.
        if (activity.orderBean.mOrderStatus == 0) {
            placeHolder = "应付";
        }
        shareContent.append("下单时间：【").append(activity.orderBean.mOrderCreateDT).append("】\n订单").append(placeHolder)
                .append("金额：")
                .append(NumberUtils.DECIMAL_FORMAT.format(activity.orderBean.mOrderActualPayment + activity.orderBean.mOrderFreight))
                .append("\n订单状态：").append(activity.orderBean.mOrderStatusName).append("\n买家信息：")
                .append(activity.logisticBean.mRecipient).append("、").append(activity.logisticBean.mContactWay)
                .append("\n商品信息：").append(activity.productBean.mProductTitle);
        
        // Throws if the product has no pictures.
        String productImageUrl = activity.productBean.mPictures.get(0).url;
        String shareUrl = activity.getApiUrls().orderViewUrl(activity.orderBean.mOrderId);
        
        // The dialog is made on the first click and kept, so later clicks reshow the title,
        // content, image and link from that first click, even after the order reloads.
        if (shareDialog == null) {
            shareDialog = new OrderShareDialog(this, activity.getHostActivity(), shareTitle, shareContent,
                    productImageUrl, shareUrl);
        }
        shareDialog.show();
    }


}
