/*
 * Empties the password field of the TradePasswordCheckCallback's activity, as a Runnable that can
 * be posted to the UI thread.
 */
package com.zenratra.stalls.seller.app.me;

/**
 * 清空原密码
 * 
 */
class ClearPasswordRunnable implements Runnable {

	final TradePasswordCheckCallback owner;

	ClearPasswordRunnable(final TradePasswordCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 清空输入
		owner.activity.passwordInput.setText("");
	}

}
