/*
 * Opens the name-input screen for a newly bound account, passing its user id as a long extra and
 * using request code 211 so the result returns to the validate activity.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;

/**
 * 跳入输入昵称页面
 */
class BindOtherAccountNameRunnable implements Runnable {

    final BindOtherAccountCallback owner;

    BindOtherAccountNameRunnable(final BindOtherAccountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 进入输入昵称界面
        Intent intent = new Intent(owner.activity.getHostActivity(), BindOtherAccountInputNameActivity.class);
        intent.putExtra("extra_longUserId", owner.activity.userId);
        owner.activity.startActivityForResult(intent, 211);
    }

}
