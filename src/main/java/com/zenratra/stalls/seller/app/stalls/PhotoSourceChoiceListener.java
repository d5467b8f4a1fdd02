/*
 * Dialog item handler that sends its StallsInfoActivity's helper to the gallery or the camera,
 * depending on the tapped index.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.content.DialogInterface;

class PhotoSourceChoiceListener implements DialogInterface.OnClickListener {
    final StallsInfoActivity activity;
    
    /**
     * Passed unchanged to whichever source is chosen, so both paths report back under the same
     * code.
     */
    private final int requestCode;

    PhotoSourceChoiceListener(StallsInfoActivity activity, int requestCode) {
    	this.activity = activity;
    	this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Routes a dialog item to picking or capturing a photo for the request code given at
        // construction. Indexes other than 0 and 1 do nothing.
        switch (which) {
            case 0:// 相册
                activity.getActivityHelper().pickImage(requestCode);
                break;
            case 1:// 相机
                activity.getActivityHelper().capturePhoto(requestCode);
                break;
        }
    }
}
