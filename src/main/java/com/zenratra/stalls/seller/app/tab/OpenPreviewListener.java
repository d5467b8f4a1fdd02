/*
 * Click handler that opens the store preview in the in-app web page screen, passing a localized
 * title and the store URL from the activity's API URL helper, and uses the activity's right-slide
 * transition.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.WebContentActivity;

/**
 * 打开店铺预览页面
 *
 */
class OpenPreviewListener implements View.OnClickListener{

    final TabViewStallsActivity activity;

    OpenPreviewListener(TabViewStallsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebContentActivity.class);
        intent.putExtra("extra_labelTitle", activity.getString(R.string.text_stalls_preview));
        intent.putExtra("extra_url", activity.getApiUrls().storeUrl());
        activity.startActivitySlideRight(intent);
    }
}
