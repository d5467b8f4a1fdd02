/*
 * After a trade password is created, marks the current user as having one, saves that, and returns
 * the password to the caller.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;

/**
 * <p>
 * 创建成功
 * </p>
 */
class TradePasswordCreateRunnable implements Runnable {

    final TradePasswordCreateCallback owner;
    private final String password;

    TradePasswordCreateRunnable(final TradePasswordCreateCallback owner, final String password) {
        this.owner = owner;
        this.password = password;
    }

    @Override
    public void run() {
        // 更新个人信息
        owner.activity.getCurrentUser().hasPaymentPWD = true;
        // Saved before finishing so that later TradePasswordSettingsClickListener taps see
        // hasPaymentPWD and take the change-password path.
        owner.activity.getCurrentUser().save();
        
        Intent intent = new Intent();
        intent.putExtra("result_Password", password);
        // 操作成功
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }

}
