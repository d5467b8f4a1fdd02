/*
 * Prepares share data for a just-released product and shows a share dialog that reads it. Each
 * click recomputes price, first image, title, product url and a text summary into fields that
 * ProductShareDialog reads when the user picks a target.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.dialog.ShareDialog;

class ShareClickListener implements View.OnClickListener {

    final ProductReleaseSuccessActivity activity;
    ShareDialog dialog;
    double price;
    String imageUrl;
    String title;
    String productUrl;
    StringBuilder content;

    ShareClickListener(ProductReleaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This needs at least one price tier and one image url: the first tier's price and the
        // first image are used.
        price = activity.product.mQuantityPrices.get(0).price;
        imageUrl = activity.product.mImageUrls.get(0);
        title = activity.product.mProductTitle;
        productUrl = activity.getApiUrls().productUrl(activity.product.mSKU);

        content = new StringBuilder();
        if (activity.product.mAttributes != null && !activity.product.mAttributes.isEmpty()) {
            // Up to five attribute lines are added, and attributes with empty values are skipped
            // without counting. For example, with seven attributes where the second is empty,
            // lines come from 1, 3, 4, 5 and 6.
            int count = 0;
            for (int index = 0; index < activity.product.mAttributes.size(); index ++) {
                AttributeBean attributeBean = activity.product.mAttributes.get(index);
                if (StringUtils.isNotEmpty(attributeBean.value)) {
                    content.append(attributeBean.title).append(":").append(attributeBean.value)
                            .append("\n");
                    count ++;
                }
                if (count >= 5) {
                    break;
                }
            }
        }
        // The price line always comes last, with no trailing newline.
        content.append(activity.getString(R.string.text_product_price)).append(":")
                .append(NumberUtils.toString(price));

        // One dialog is created and reused. The fields above are refreshed on every click, so a
        // reused dialog shares current data.
        if (dialog == null) {
            dialog = new ProductShareDialog(this, activity.getHostActivity());
        }
        dialog.show();
    }
}
