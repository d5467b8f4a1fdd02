package com.zenratra.stalls.seller.app.stalls;

import android.content.DialogInterface;

class StallsDialogClickListener implements DialogInterface.OnClickListener {
    final StallsInfoActivity activity;
    
    private final int position;

    StallsDialogClickListener(StallsInfoActivity activity, int position) {
    	this.activity = activity;
    	this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Routes a dialog item to picking or capturing a photo for the position given at
        // construction. Indexes other than 0 and 1 do nothing.
        switch (which) {
            case 0:// 相册
                activity.getActivityHelper().pickImage(position);
                break;
            case 1:// 相机
                activity.getActivityHelper().capturePhoto(position);
                break;
        }
    }
}
