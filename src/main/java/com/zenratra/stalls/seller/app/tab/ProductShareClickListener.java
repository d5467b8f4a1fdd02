/*
 * Gathers one product's share data into fields and opens a dialog that reads them. Each click
 * takes the position from the view's Integer tag, copies the first price, first picture URL, title
 * and product URL, and rebuilds the attribute text; ProductShareDialog reads these fields when a
 * target is chosen, so they hold the last clicked product. The dialog is created once and reused.
 */
package com.zenratra.stalls.seller.app.tab;

import android.view.View;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.dialog.ShareDialog;

/**
 * 商品分享事件监听
 *
 */
class ProductShareClickListener implements View.OnClickListener {

    final TabViewStallsActivity activity;

    ProductShareClickListener(TabViewStallsActivity activity) {
        this.activity = activity;
    }

    // 分享时相关的商品信息。
    double price;
    String imageUrl;
    String title;
    StringBuilder attributeText;
    String productUrl;

    /// 分享对话框
    ShareDialog shareDialog;

    @Override
    public void onClick(View view) {

        int position = (Integer) view.getTag();

        final ProductAdapterBean productAdapterBean = (ProductAdapterBean) activity.productAdapter.getBean(position);

        // Assumes at least one quantity price and one picture; an empty list throws here.
        price = productAdapterBean.mQuantityPrices.get(0).price;
        imageUrl = productAdapterBean.mPictures.get(0).url;
        title = productAdapterBean.mProductTitle;
        productUrl = activity.getApiUrls().productUrl(productAdapterBean.mSKU);

        // 拼描述
        attributeText = new StringBuilder();

        if (productAdapterBean.mAttributes != null && !productAdapterBean.mAttributes.isEmpty()) {
            int limit = 5;  // 最多显示前5个属性信息

            // count rises only for attributes with a value, so empty ones are skipped without
            // using up the limit; for example, seven attributes with the second empty give lines
            // for the first, third, fourth, fifth and sixth, then stop.
            for (int i = 0, count = 0; i < productAdapterBean.mAttributes.size(); i++) {
                AttributeBean attributeBean = productAdapterBean.mAttributes.get(i);
                if (StringUtils.isNotEmpty(attributeBean.value)) {
                    attributeText.append(attributeBean.title).append(":").append(attributeBean.value).append("\n");
                    count++;
                }

                if (count >= limit) {
                    break;
                }
            }
        }

        attributeText.append(activity.getString(R.string.text_product_price)).append(":").append(NumberUtils.toString(price));

        if (shareDialog == null) {
            shareDialog = new ProductShareDialog(this, activity.getHostActivity());
        }
        shareDialog.show();
    }

}
