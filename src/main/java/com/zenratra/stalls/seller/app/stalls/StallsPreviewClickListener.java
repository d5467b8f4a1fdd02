/*
 * Opens the store preview on click by starting WebContentActivity with the preview title and the
 * store URL from the activity's API urls as extras.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.WebContentActivity;

class StallsPreviewClickListener implements View.OnClickListener {
    final StallsInfoActivity activity;

    StallsPreviewClickListener(StallsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebContentActivity.class);
        intent.putExtra("extra_labelTitle", activity.getString(R.string.text_stalls_preview));
        intent.putExtra("extra_url", activity.getApiUrls().storeUrl());
        activity.startActivity(intent);
    }
}
