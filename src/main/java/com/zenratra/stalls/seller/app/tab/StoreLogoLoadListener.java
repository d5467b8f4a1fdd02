/*
 * Receives the asynchronous store logo load started by StoreInfoUpdater and shows it as a round
 * image in the header. A loaded bitmap is also kept in the activity's logoBitmap, which
 * ShareButtonListener reuses for sharing; on error the bundled default logo is rounded and shown
 * instead.
 */
package com.zenratra.stalls.seller.app.tab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bellatro.android.util.BitmapUtils;
import com.zenratra.stalls.seller.R;

/**
 * 店铺Logo加载监听器
 */
class StoreLogoLoadListener implements ImageLoader.ImageListener{

    final StoreInfoUpdater owner;

    StoreLogoLoadListener(StoreInfoUpdater owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Bitmap decodeBitmap = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.icon_store_default_logo);
        Bitmap toBitmap = BitmapUtils.toRoundBitmap(decodeBitmap);
        owner.activity.stallsImage.setImageBitmap(toBitmap);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Null or recycled bitmaps are ignored and the current image stays; Volley can call back
        // first with no bitmap while the load is still pending.
        if(imageContainer == null ||  imageContainer.getBitmap() ==null ||
                imageContainer.getBitmap().isRecycled()){return;}
        owner.activity.logoBitmap = imageContainer.getBitmap();
        Bitmap toBitmap = BitmapUtils.toRoundBitmap(owner.activity.logoBitmap);
        owner.activity.stallsImage.setImageBitmap(toBitmap);
    }
}
