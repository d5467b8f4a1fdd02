/*
 * Returns the saved name to the caller of the name-input screen under result_StringName with
 * RESULT_OK, then closes that screen.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;

/**
 * 结果展示
 */
class NameResultRunnable implements Runnable {

    final NameSaveCallback owner;
    private final String name;

    NameResultRunnable(final NameSaveCallback owner, final String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("result_StringName", name);// 保存结果是昵称

        // 数据保存后返回结果
        owner.owner.inputActivity.setResult(Activity.RESULT_OK, intent);
        // setResult has to come before finish, or the caller would not receive the name.
        owner.owner.inputActivity.finish();
    }
}
