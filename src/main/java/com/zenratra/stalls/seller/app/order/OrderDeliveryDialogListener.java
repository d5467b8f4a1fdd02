package com.zenratra.stalls.seller.app.order;

import android.content.DialogInterface;

class OrderDeliveryDialogListener implements DialogInterface.OnClickListener {
    final OrderDeliveryActivity activity;

    OrderDeliveryDialogListener(OrderDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog item 0 takes a new photo and item 1 picks an existing one. Any other position is
        // ignored.
        switch (which) {
            case 0:
                activity.getPhotoLoader().takePhoto();
                break;

            case 1:
                activity.getPhotoLoader().selectImage();
                break;
        }
    }
}
