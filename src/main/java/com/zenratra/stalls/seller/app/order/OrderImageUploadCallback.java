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
    public void a(String datas, com.c.a.b.m result, JSONObject jsonData) {
        activity.getActivityHelper().dismissLoading();
        // On success the returned string becomes activity.photoUrl and the bitmap is shown through
        // mainHandler. On failure only a toast appears and the preview stays as it was.
        if (result.a()) {
            activity.photoUrl = datas;
            activity.mainHandler.post(new OrderImageDisplayRunnable(this, bitmap));
        } else {
            activity.getActivityHelper().showUiToastById(R.string.text_save_failure);
        }
    }
}
