/*
 * Appends one uploaded picture to the activity's pictures list and to its grid adapter, then
 * resizes the grid.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;

import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;

class ArbitrationPictureAddRunnable implements Runnable {
	final ArbitrationUploadCallback callback;
	private final String url;
	private final Bitmap bitmap;

	ArbitrationPictureAddRunnable(ArbitrationUploadCallback callback, String url, Bitmap bitmap) {
		this.callback = callback;
		this.url = url;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// The url is the upload key handed over by ArbitrationUploadCallback.
		PictureAdapterBean bean = new PictureAdapterBean(url, bitmap);
		callback.activity.pictures.add(bean);
		// keep the "add picture" placeholder as the last item
		callback.activity.pictureAdapter.removeAt(callback.activity.pictureAdapter.getCount() - 1);
		// The adapter also holds the placeholder but the pictures list does not. Example: [P1, +]
		// becomes [P1, P2, +], so picture indices agree in both.
		callback.activity.pictureAdapter.addItem(bean);
		callback.activity.pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
		callback.activity.pictureAdapter.notifyDataSetChanged();
		callback.activity.adjustPictureGridHeight();
	}
}
