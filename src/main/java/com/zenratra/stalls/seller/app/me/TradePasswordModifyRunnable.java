/*
 * Returns the new trade password after a successful change under result_Password with RESULT_OK
 * and closes the screen. Unlike the create path, it does not touch the user's hasPaymentPWD.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;

/**
 * <p>
 * 修改成功
 * </p>
 */
class TradePasswordModifyRunnable implements Runnable {

    final TradePasswordModifyCallback owner;
    private final String password;

    TradePasswordModifyRunnable(final TradePasswordModifyCallback owner, final String password) {
        this.owner = owner;
        this.password = password;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("result_Password", password);
        // 操作成功
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
