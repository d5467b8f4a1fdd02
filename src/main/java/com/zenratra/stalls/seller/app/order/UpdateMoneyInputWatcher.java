package com.zenratra.stalls.seller.app.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;

import java.math.BigDecimal;

class UpdateMoneyInputWatcher implements TextWatcher {
	final OrderUpdateMoneyActivity activity;

	UpdateMoneyInputWatcher(OrderUpdateMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit field rather than s. An empty field keeps the previous actualPayment.
		String moneyString = activity.actualMoneyEdit.getText().toString();
		if (StringUtils.isNotEmpty(moneyString)) {
			BigDecimal decimal = new BigDecimal(moneyString);
			activity.actualPayment = decimal.doubleValue();
		}

		// Amounts above the total are clamped to it. Writing the total back fires this watcher
		// again, and that pass no longer clamps.
		if (activity.actualPayment > activity.totalPrice) {
			activity.actualPayment = activity.totalPrice;
			activity.actualMoneyEdit.setText(NumberUtils.toString(activity.totalPrice));
		}

		// the seek bar shows the discount, i.e. the share of the total that is not paid
		activity.updating = false;
		// Example: total 200, paying 150 gives 100 - 75 = 25, with the fraction truncated.
		// Clearing updating keeps the seek bar from writing the amount back; it is set again after,
		// so that the user's next move recomputes the amount.
		int progress = (int) (100 - (activity.actualPayment * 100 / activity.totalPrice));
		activity.progressBar.setProgress(progress);
		activity.updating = true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
