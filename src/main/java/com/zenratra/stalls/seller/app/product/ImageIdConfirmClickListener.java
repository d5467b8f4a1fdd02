/*
 * Validates the image id typed on the SKU screen and starts the upload only when it is non-empty
 * and not already in the activity's sku list.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;
import android.widget.Toast;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

class ImageIdConfirmClickListener implements View.OnClickListener {

    final ProductEditSkuActivity activity;

    ImageIdConfirmClickListener(ProductEditSkuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before the check, so input made only of spaces counts as empty.
        activity.sku = activity.skuEdit.getText().toString().trim();
        if (StringUtils.isEmpty(activity.sku)) {
            Toast.makeText(activity.getApplicationContext(), R.string.text_product_plese_input_image_id, Toast.LENGTH_LONG)
                    .show();
        } else if(activity.skus != null && !activity.skus.isEmpty() && activity.skus.contains(activity.sku)) {
            Toast.makeText(activity.getApplicationContext(), R.string.text_product_plese_input_image_id1, Toast.LENGTH_LONG)
                    .show();
        } else {
            activity.uploadImage();
        }
    }
}
