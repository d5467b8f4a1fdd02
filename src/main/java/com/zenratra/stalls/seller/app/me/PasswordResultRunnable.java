/*
 * Returns a verified password to the calling screen as result_Password with RESULT_OK, then
 * finishes the TradePasswordCheckCallback's activity.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;

/**
 * 返回验证通过的密码
 * 
 */
class PasswordResultRunnable implements Runnable {
	final TradePasswordCheckCallback owner;
	private final String password;

	PasswordResultRunnable(final TradePasswordCheckCallback owner, final String password) {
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
