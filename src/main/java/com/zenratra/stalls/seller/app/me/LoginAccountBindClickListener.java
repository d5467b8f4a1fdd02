/*
 * Opens the account-validation screen for binding another login account, with request code 210 so
 * the result returns to the settings activity.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;
import android.view.View;

/**
 * 绑定账号操作
 * 
 */
class LoginAccountBindClickListener implements View.OnClickListener {

	final LoginAccountSettingsActivity activity;

	LoginAccountBindClickListener(LoginAccountSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 进入绑定新账号界面
		Intent intent = new Intent(activity.getHostActivity(), BindOtherAccountValidateActivity.class);
		activity.startActivityForResult(intent, 210);
	}

}
