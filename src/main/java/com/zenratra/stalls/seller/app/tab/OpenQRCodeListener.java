/*
 * Click handler that opens the store QR code screen with the activity's right-slide transition,
 * passing no extras, so that screen works from data it loads itself.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.app.stalls.StallsQRCodeActivity;

/**
 * 打开店铺二维码页面
 *
 */
class OpenQRCodeListener implements View.OnClickListener {

    final TabViewStallsActivity activity;
    OpenQRCodeListener(TabViewStallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StallsQRCodeActivity.class);
        activity.startActivitySlideRight(intent);
    }
}
