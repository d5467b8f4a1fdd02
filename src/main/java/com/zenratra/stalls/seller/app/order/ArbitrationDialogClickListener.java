package com.zenratra.stalls.seller.app.order;

import android.content.DialogInterface;

class ArbitrationDialogClickListener implements DialogInterface.OnClickListener {
	final OrderArbitrationActivity activity;

	ArbitrationDialogClickListener(OrderArbitrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 opens the camera and item 1 the gallery; other indices do nothing. This order
		// must match the dialog's items.
		switch (which) {
			case 0: {
				activity.getPhotoLoader().takePhoto();
				break;
			}
			case 1: {
				activity.getPhotoLoader().selectImage();
				break;
			}
		}
	}
}
