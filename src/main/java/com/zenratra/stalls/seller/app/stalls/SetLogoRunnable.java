/*
 * Shows a logo bitmap, rounded by BitmapUtils, in the info screen's logoView. LogoUploadCallback
 * posts it after a successful save.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Bitmap;

import com.bellatro.android.util.BitmapUtils;

class SetLogoRunnable implements Runnable {
    SetLogoRunnable(LogoUploadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap roundBitmap = BitmapUtils.toRoundBitmap(bitmap);
        callback.activity.logoView.setImageBitmap(roundBitmap);
    }
    
    private final Bitmap bitmap;
    
    final LogoUploadCallback callback;
}
