/*
 * Validates the edit form, then opens the product preview page in the in-app web view with the
 * current product data.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.WebContentActivity;
import com.zenratra.stalls.seller.service.StallsServiceImpl;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class PreviewClickListener implements View.OnClickListener {

    final ProductEditActivity activity;

    PreviewClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Builds the product JSON from the current fields and posts it to the preview page as the
        // form field "productJson", URL-encoded. Nothing opens if validation fails.
        if (activity.validateInput()) {
            // Every editable field, the picture lists included, is serialized in one call. The
            // preview therefore shows unsaved edits.
            final String productJson = StallsServiceImpl.buildProductJson(
                    activity.sku, activity.productId, activity.categoryIds,
                    activity.stock, activity.supplyType, activity.unit, activity.name,
                    activity.description, activity.tags, activity.quantityPrices,
                    activity.attributes, activity.pictures, activity.colorPictures,
                    activity.imageType);
            Intent intent = new Intent(activity.getHostActivity(), WebContentActivity.class);
            // The preview url comes from the activity's API url set rather than a fixed address.
            intent.putExtra("extra_url", activity.getApiUrls().productViewUrl());
            // Encoding with UTF-8 keeps the JSON inside one form value. For example, a space
            // becomes "+" and "&" becomes "%26", so it cannot split into extra fields.
            intent.putExtra("extra_post_data", "productJson=" + URLEncoder.encode(productJson, StandardCharsets.UTF_8));
            intent.putExtra("extra_labelTitle", activity.getString(R.string.text_product_preview));
            activity.startActivity(intent);
        }
    }
}
