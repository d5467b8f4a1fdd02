/*
 * Handles both the get-code and next buttons by view id. Get code needs a non-empty, valid mobile
 * number before requestCode runs. Next checks only that the phone number is valid, then passes
 * phone and code to verifyPhoneCode. Each rejection shows a short toast, and clicks from other
 * views do nothing.
 */
package com.zenratra.stalls.seller;

import android.view.View;
import android.widget.Toast;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.util.Validator;

class PhoneCodeClickListener implements View.OnClickListener {
	final AbstractCheckInputPhoneCodeValidateActivity activity;

	PhoneCodeClickListener(AbstractCheckInputPhoneCodeValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		// Phone and code are read once per click for whichever button was pressed.
		final String phone = activity.getPhone();
		final String code = activity.getCode();
		switch (view.getId()) {
			case R.id.button_getcode:
				if (StringUtils.isEmpty(phone)) {
					Toast.makeText(activity.getHostActivity(), R.string.text_login_plese_input_phone,
							Toast.LENGTH_SHORT).show();
				} else if(!Validator.isMobileNumber(phone)){
					Toast.makeText(activity.getHostActivity(), R.string.tips_please_input_a_real_phone_number,
							Toast.LENGTH_SHORT).show();
				}else {
					activity.requestCode(phone);
				}
				break;
			case R.id.button_next:
				if (!Validator.isMobileNumber(phone)) {
					Toast.makeText(activity.getHostActivity(), R.string.tips_please_input_a_real_phone_number,
							Toast.LENGTH_SHORT).show();
				} else {
					activity.verifyPhoneCode(phone, code);
				}
				break;
		}

	}
}
