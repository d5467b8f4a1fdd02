/*
 * Receives a filename and info through a and routes them by the request code fixed at
 * construction. One code continues to uploadLogo, the other to uploadPicture, each with the bitmap
 * kept here. When info.a() is false, loading is dismissed and a failure toast is shown.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Bitmap;

import com.zenratra.stalls.seller.R;

import org.json.JSONObject;

class PhotoUploadCallback implements com.c.a.c.h {
    PhotoUploadCallback(StallsInfoActivity activity, int requestCode, Bitmap bitmap) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.bitmap = bitmap;
    }

    @Override
    public void a(String filename, com.c.a.b.m info, JSONObject response) {
        if (info.a()) {
            // 101: 店铺 logo, 102: 店铺图片
            if (requestCode == 101) {
                activity.uploadLogo(filename, bitmap);
            } else if (requestCode == 102) {
                activity.uploadPicture(filename, bitmap);
            }
            
        } else {
            activity.getActivityHelper().dismissLoading();
            activity.getActivityHelper().showUiToastById(R.string.text_save_failure);
        }
    }

    private final int requestCode;
    private final Bitmap bitmap;
    
    final StallsInfoActivity activity;
}
