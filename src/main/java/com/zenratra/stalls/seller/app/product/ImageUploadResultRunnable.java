/*
 * Ends the SKU screen with RESULT_OK, returning the uploaded image's url, its sku, the scaled
 * bitmap's data and the image type to the calling activity.
 */
package com.zenratra.stalls.seller.app.product;

import android.app.Activity;
import android.content.Intent;

import com.bellatro.android.util.IOUtils;

class ImageUploadResultRunnable implements Runnable {

    final ImageUploadCallback parent;
    private final String imageUrl;

    ImageUploadResultRunnable(ImageUploadCallback parent, String url) {
        this.parent = parent;
        this.imageUrl = url;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        data.putExtra("extra_product_image_url", imageUrl);
        data.putExtra("extra_product_image_sku", parent.activity.sku);
        data.putExtra("extra_product_image_bitmap",
                IOUtils.getBitmapData(parent.activity.scaledBitmap));

        // Only types 0 and 1 are copied. Any other value leaves the type extra out of the result.
        if (parent.activity.imageType == 0) {
            data.putExtra("extra_product_image_type", 0);
        } else if(parent.activity.imageType == 1) {
            data.putExtra("extra_product_image_type", 1);
        }

        // The result is set before finish() so the caller receives it.
        parent.activity.setResult(Activity.RESULT_OK, data);
        parent.activity.finish();
    }
}
