/*
 * After phone verification, opens the trade-password input screen with the phone number and
 * verification code as extras, using request code 218.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;

/**
 * 验证成功
 * 
 */
class TradePasswordValidateRunnable implements Runnable {

	final TradePasswordValidateCallback owner;
	private final String phone;
	private final String code;

	TradePasswordValidateRunnable(final TradePasswordValidateCallback owner, final String phone, final String code) {
		this.owner = owner;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		// 跳转至交易密码输入界面
		Intent intent = new Intent(owner.activity, TradePasswordInputActivity.class);
		// These keys use a lowercase "string" prefix, unlike extra_StringOldPassword in the change
		// path, so each must be read with its exact spelling.
		intent.putExtra("extra_stringPhone", phone);
		intent.putExtra("extra_stringVerifyCode", code);
		owner.activity.startActivityForResult(intent, 218);
	}

}
