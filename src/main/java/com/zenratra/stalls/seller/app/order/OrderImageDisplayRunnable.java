/*
 * Posted to the main handler once the upload callback reports success, this clears the photo
 * view's background to transparent and shows the bitmap that was uploaded.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;

import com.zenratra.stalls.seller.R;

class OrderImageDisplayRunnable implements Runnable {
    final OrderImageUploadCallback parent;
    private final Bitmap bitmap;

    OrderImageDisplayRunnable(OrderImageUploadCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.activity.photoView.setBackgroundResource(R.color.transparent);
        parent.activity.photoView.setImageBitmap(bitmap);
    }
}
