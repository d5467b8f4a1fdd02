/*
 * Replaces the default round icon on the QR card with the store's remote logo once it loads. It
 * keeps the unrounded bitmap in logoBitmap for sharing and for recycling later.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bellatro.android.util.BitmapUtils;

class LogoImageListener implements ImageLoader.ImageListener {
    LogoImageListener(StallsQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ignore
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley's ImageLoader may call onResponse at once with a null bitmap while the download
        // is still pending. That call, and any recycled bitmap, is skipped.
        if (response == null || response.getBitmap() == null || response.getBitmap().isRecycled())
            return;

        activity.logoBitmap = response.getBitmap();
        final Bitmap bitmap = BitmapUtils.toRoundBitmap(activity.logoBitmap);
        activity.stallsIcon.setImageBitmap(bitmap);
    }
    
    final StallsQRCodeActivity activity;
};
