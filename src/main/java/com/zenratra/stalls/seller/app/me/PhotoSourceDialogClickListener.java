/*
 * Starts image picking or camera capture depending on the chosen dialog item; both use request
 * code 103, so either result comes back under the same code.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.DialogInterface;

/**
 * 获取图片的方式
 */
class PhotoSourceDialogClickListener implements DialogInterface.OnClickListener {

    final MeProfileClickListener owner;

    PhotoSourceDialogClickListener(MeProfileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 or 1 does nothing.
        switch (which) {
            case 0:
                // 从相册选
                owner.activity.getActivityHelper().pickImage(103);
                break;
            case 1:
                // 拍照
                owner.activity.getActivityHelper().capturePhoto(103);
                break;
        }
    }

}
