/*
 * Stand-in for the WeChat open SDK's WXImageObject (com.tencent.mm.sdk.modelmsg), which no
 * registry serves. Like the SDK's, it keeps the image as compressed bytes in imageData.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public byte[] imageData;

	public WXImageObject(final Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			imageData = out.toByteArray();
		}
	}
}
