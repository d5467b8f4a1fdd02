/*
 * Click handler that opens the store settings screen under request code 214, so the stalls tab
 * activity receives its result when that screen finishes.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.app.stalls.StallsInfoActivity;

/// 打开店铺设置页面
class OpenStallsInfoListener implements View.OnClickListener {

    final TabViewStallsActivity activity;

    OpenStallsInfoListener(TabViewStallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StallsInfoActivity.class);
        activity.startActivityForResult(intent, 214);
    }
}
