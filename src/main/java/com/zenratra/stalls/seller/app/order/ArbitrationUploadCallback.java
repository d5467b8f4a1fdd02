/*
 * Receives the result of a picture upload and hides the loading indicator. When info.a() is true,
 * it adds the picture to the arbitration grid; otherwise it shows a save-failure toast.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;

import com.zenratra.stalls.seller.R;

import org.json.JSONObject;

class ArbitrationUploadCallback implements com.c.a.c.h {
	final OrderArbitrationActivity activity;
	private final Bitmap bitmap;

	ArbitrationUploadCallback(OrderArbitrationActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void a(String key, com.c.a.b.m info, JSONObject response) {
		activity.getActivityHelper().dismissLoading();
		if (info.a()) {
			// The list and adapter are changed through mainHandler, not directly in this callback.
			activity.mainHandler.post(new ArbitrationPictureAddRunnable(this, key, bitmap));
		} else {
			activity.getActivityHelper().showUiToastById(R.string.text_save_failure);
		}
	}
}
