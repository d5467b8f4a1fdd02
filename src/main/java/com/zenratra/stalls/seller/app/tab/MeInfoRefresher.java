/*
 * Copies the current user's fields into the Me tab's views. It runs directly when the tab is
 * created and is posted again after each profile fetch.
 */
package com.zenratra.stalls.seller.app.tab;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

class MeInfoRefresher implements Runnable {
    final TabViewMeActivity activity;

    MeInfoRefresher(TabViewMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only a non-empty avatar URL is fetched, sized to the icon's current width and height
        // with user_photo passed to the listener. Otherwise the round placeholder set in onCreate
        // stays.
        if (StringUtils.isNotEmpty(activity.getCurrentUser().avatar)) {
            activity.imageLoader.get(activity.getCurrentUser().avatar, TabViewMeActivity.createImageListener(
                    activity.userIcon, R.drawable.user_photo), activity.userIcon.getWidth(),
                    activity.userIcon.getHeight());
        }

        activity.accountNameText.setText(activity.getCurrentUser().name);
        activity.accountMobileText.setText(activity.getCurrentUser().userAccount);

        activity.loginAccountText.setText(activity.getCurrentUser().userAccount);

        activity.tradePasswordStateText.setText(activity.getCurrentUser().hasPaymentPWD ? R.string.text_already_seted
                : R.string.text_un_set);
    }
}
