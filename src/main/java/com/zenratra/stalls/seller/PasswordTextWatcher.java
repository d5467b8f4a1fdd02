package com.zenratra.stalls.seller;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the password to the activity once all six digits are entered.
 */
class PasswordTextWatcher implements TextWatcher {
	final AbstractTradePasswordInputActivity activity;

	PasswordTextWatcher(AbstractTradePasswordInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 6) {
			activity.onPasswordEntered(activity.getInputPassword());
		}
	}
}
