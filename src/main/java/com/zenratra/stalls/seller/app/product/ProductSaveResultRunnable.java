/*
 * Finishes a successful save. Editing an existing product closes the screen with RESULT_OK, and
 * releasing a new one opens the release success screen with a summary bean.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;

class ProductSaveResultRunnable implements Runnable {

    final ProductSaveCallback saveCallback;

    ProductSaveResultRunnable(ProductSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        // A positive productId means an existing product was edited. Zero or a negative value
        // takes the new-release path.
        if (saveCallback.activity.productId > 0) {
            saveCallback.activity.getActivityHelper().showUiToastById(R.string.text_save_successful);
            saveCallback.activity.getActivityHelper().finishWithResultOk();
        } else {
            // The summary uses the sku just stored by ProductSaveCallback, together with the name,
            // pictures, tiers and attributes still held by the activity.
            final ProductAdapterBean product = new ProductAdapterBean(
                    saveCallback.activity.name, saveCallback.activity.sku,
                    saveCallback.activity.pictures, saveCallback.activity.quantityPrices,
                    saveCallback.activity.attributes);
            // 发布成功返回
            Intent successIntent = new Intent();
            successIntent.setClass(saveCallback.activity, ProductReleaseSuccessActivity.class);
            successIntent.putExtra("extra_product_bean", product);
            // The success screen is started for a result under request code 217, so the edit
            // activity stays open beneath it.
            saveCallback.activity.startActivityForResult(successIntent, 217);
        }
    }
}
