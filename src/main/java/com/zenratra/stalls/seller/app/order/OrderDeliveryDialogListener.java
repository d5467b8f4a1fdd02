package com.zenratra.stalls.seller.app.order;

import android.content.DialogInterface;

class OrderDeliveryDialogListener implements DialogInterface.OnClickListener {
    final OrderDeliveryActivity activity;

    OrderDeliveryDialogListener(OrderDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog item 0 picks an existing photo and item 1 takes a new one. Any other position is
        // ignored.
        switch (which) {
            case 0:
                activity.getActivityHelper().selectImage();
                break;

            case 1:
                activity.getActivityHelper().takePhoto();
                break;
        }
    }
}
