/*
 * Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api), which no registry serves.
 * Like the SDK's, b(bitmap) keeps the image as compressed bytes, here in imageData.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {

	public byte[] imageData;

	public void b(final Bitmap bitmap) {
		imageData = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			imageData = out.toByteArray();
		}
	}
}
