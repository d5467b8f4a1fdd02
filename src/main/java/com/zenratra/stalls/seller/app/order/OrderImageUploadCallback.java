/*
 * Holds OrderDeliveryActivity and a bitmap. When a(...) is called, it always dismisses loading
 * first. If info.a() is true, it stores the key as activity.photoUrl and hands the bitmap to the
 * view; otherwise it shows a save-failure toast.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;

import com.zenratra.stalls.seller.R;

import org.json.JSONObject;

class OrderImageUploadCallback implements com.c.a.c.h {
    final OrderDeliveryActivity activity;
    private final Bitmap bitmap;


    OrderImageUploadCallback(OrderDeliveryActivity activity, Bitmap bitmap) {
        this.activity = activity ;
        this.bitmap = bitmap;
    }


    @Override
    public void a(String key, com.c.a.b.m info, JSONObject response) {
        activity.getActivityHelper().dismissLoading();
        if (info.a()) {
            activity.photoUrl = key;
            // The photo view is not touched here directly; the runnable posted to mainHandler
            // updates it with the same bitmap.
            activity.mainHandler.post(new OrderImageDisplayRunnable(this, bitmap));
        } else {
            activity.getActivityHelper().showUiToastById(R.string.text_save_failure);
        }
    }
}
