/*
 * Upload completion callback that clears the loading indicator and, when info.a() is true, hands
 * the uploaded key to ImageUploadResultRunnable on the activity's main handler.
 */
package com.zenratra.stalls.seller.app.product;

import org.json.JSONObject;

class ImageUploadCallback implements com.c.a.c.h {

    final ProductEditSkuActivity activity;

    ImageUploadCallback(ProductEditSkuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String key, com.c.a.b.m info, JSONObject response) {
        // The indicator is dismissed whether or not the check below passes.
        activity.getActivityHelper().dismissLoading();
        if (info.a()) {
            activity.mainHandler.post(new ImageUploadResultRunnable(this, key));
        }
    }
}
