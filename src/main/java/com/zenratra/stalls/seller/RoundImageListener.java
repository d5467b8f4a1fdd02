/*
 * Volley image listener that shows images cropped round by BitmapUtils.toRoundBitmap, falling back
 * to a rounded placeholder resource when loading fails.
 */
package com.zenratra.stalls.seller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bellatro.android.util.BitmapUtils;

class RoundImageListener implements ImageLoader.ImageListener {
	private final ImageView imageView;
	private final int placeholderResId;

	RoundImageListener(final ImageView imageView, final int placeholderResId) {
		this.imageView = imageView;
		this.placeholderResId = placeholderResId;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The placeholder is decoded from resources on each error, then rounded.
		Bitmap placeholderBitmap = BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(imageView.getResources(), placeholderResId));
		imageView.setImageBitmap(placeholderBitmap);
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// Volley calls onResponse with a null bitmap on a cache miss before loading; that case and
		// a recycled bitmap are skipped, leaving the view as it was.
		if (response != null && response.getBitmap() != null && !response.getBitmap().isRecycled()) {
			Bitmap roundBitmap = BitmapUtils.toRoundBitmap(response.getBitmap());
			imageView.setImageBitmap(roundBitmap);
		}
	}
}
