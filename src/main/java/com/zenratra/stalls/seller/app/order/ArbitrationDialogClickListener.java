package com.zenratra.stalls.seller.app.order;

import android.content.DialogInterface;

class ArbitrationDialogClickListener implements DialogInterface.OnClickListener {
	final OrderArbitrationActivity activity;

	ArbitrationDialogClickListener(OrderArbitrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 opens the gallery and item 1 the camera; other indices do nothing. This order
		// must match the dialog's items.
		switch (which) {
			case 0: {
				activity.getActivityHelper().selectImage();
				break;
			}
			case 1: {
				activity.getActivityHelper().takePhoto();
				break;
			}
		}
	}
}
