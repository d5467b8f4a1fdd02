/*
 * Stand-in for the Weibo SDK's WebpageObject (com.sina.weibo.sdk.api), which no registry serves,
 * under the obfuscated names the app uses: a is the page URL, c the identifier, d the title,
 * e_3 the description, g the default text, and a(bitmap) sets the thumbnail (kept as compressed
 * bytes in thumbData).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {

	public String a;
	public String c;
	public String d;
	public String e_3;
	public String g;
	public byte[] thumbData;

	public void a(final Bitmap bitmap) {
		thumbData = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			thumbData = out.toByteArray();
		}
	}
}
