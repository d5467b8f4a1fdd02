/*
 * Redraws the login account views from the list that LoginAccountListCallback filled, when posted
 * to the main handler.
 */
package com.zenratra.stalls.seller.app.me;

/**
 * 刷新登录账号界面
 * 
 */
class LoginAccountRefreshRunnable implements Runnable {

	final LoginAccountListCallback owner;

	LoginAccountRefreshRunnable(LoginAccountListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 刷新账号列表
		owner.activity.refreshAccountViews();
	}

}
