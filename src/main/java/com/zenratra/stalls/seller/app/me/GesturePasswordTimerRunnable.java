/*
 * Runs while gesture checking is locked. It shows the minutes left in a 30-minute lockout and
 * disables drawing. It then either restores drawing with five tries or re-posts the activity's
 * exhaustedAction one minute later.
 */
package com.zenratra.stalls.seller.app.me;

import com.zenratra.stalls.seller.R;

/**
 * 计时
 */
class GesturePasswordTimerRunnable implements Runnable {

    final GesturePasswordCheckActivity activity;

    GesturePasswordTimerRunnable(final GesturePasswordCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 剩余分钟数（锁定 30 分钟）
        long minutesLeft = (activity.getGesturePassword().getLastTryMillis() + 1800000L - System.currentTimeMillis()) / (60 * 1000);
        activity.tipsText.setText(activity.getString(R.string.text_me_gesture_password_not_match_please_last_n_try_again, minutesLeft));
        activity.gestureView.getGestureDrawView().setEnabled(false);
        // Stops rescheduling once the screen is finishing. Otherwise it ticks every 60 s until
        // canTryAgain(), which gives back the five tries.
        if (!activity.isFinishing()) {
            // Checked after the tip text is set, so once the lockout ends, the same tick replaces
            // the minutes message with the normal prompt.
            if (activity.getGesturePassword().canTryAgain()) {
                // 从新开始
                activity.tipsText.setText(R.string.text_me_match_gesture_password);
                activity.gestureView.getGestureDrawView().setEnabled(true);
                activity.gestureAttempts = 5;
            } else {
                activity.mainHandler.postDelayed(activity.exhaustedAction, 60 * 1000);
            }
        }
    }

}
