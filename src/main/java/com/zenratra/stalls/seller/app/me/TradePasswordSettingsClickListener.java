/*
 * Routes taps on the trade-password settings rows. The change row opens the old-password check
 * when the user already has a trade password; otherwise it opens the phone validation that leads
 * to creating one. The gesture row opens the gesture check to remove an existing pattern, or the
 * gesture setup to create one, both sliding in from the bottom.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;

/**
 * 交易密码操作响应
 * 
 */
class TradePasswordSettingsClickListener implements View.OnClickListener {

	final TradePasswordSettingsActivity activity;

	TradePasswordSettingsClickListener(TradePasswordSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cell_change_password) {
			if (activity.getCurrentUser().hasPaymentPWD) {
				Intent intent = new Intent(activity.getHostActivity(), TradePasswordInputCheckActivity.class);
				intent.putExtra("extra_StringLableTitle", activity.getString(R.string.text_me_modify_trade_password));// 修改交易密码
				// 219 is the code TradePasswordSettingsActivity matches to read the verified old
				// password.
				activity.startActivityForResult(intent, 219);
			} else {
				// Started without a request code, so this screen gets no result back from the
				// create path.
				activity.startActivity(new Intent(activity.getHostActivity(), TradePasswordPhoneValidateActivity.class));
			}
		} else if (id == R.id.cell_gesture_password) {
			if (activity.gestureEnabled) {
				Intent intent = new Intent(activity.getHostActivity(), GesturePasswordCheckActivity.class);
				// 216 makes the settings screen clear the gesture password once the check
				// succeeds.
				activity.startActivityForResultFromBottom(intent, 216);
			} else {
				Intent intent = new Intent(activity.getHostActivity(), GesturePasswordActivity.class);
				activity.startActivityForResultFromBottom(intent, 212);
			}
		}
	}

}
