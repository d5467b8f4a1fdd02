package com.zenratra.stalls.seller.app.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;

import java.math.BigDecimal;

class CreateOrderDiscountWatcher implements TextWatcher {
	final OrderCreateActivity activity;

	CreateOrderDiscountWatcher(OrderCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty field keeps the previous actualMoney.
		String moneyString = activity.actualMoneyEdit.getText().toString();
		if (StringUtils.isNotEmpty(moneyString)) {
			BigDecimal decimal = new BigDecimal(moneyString);
			activity.actualMoney = decimal.doubleValue();
		}

		// Amounts above the total are clamped to it. Writing the total back fires this watcher
		// again, and that pass no longer clamps.
		if (activity.actualMoney > activity.totalPrice) {
			activity.actualMoney = activity.totalPrice;
			activity.actualMoneyEdit.setText(NumberUtils.toString(activity.totalPrice));
		}

		// the seek bar shows the discount, i.e. the share of the total that is not paid
		activity.updating = false;
		// Example: total 300, paying 210 gives 30. Clearing updating keeps the seek bar from
		// writing the amount back; it is set again after, so the next move recomputes the amount.
		int progress = (int) (100 - (activity.actualMoney * 100 / activity.totalPrice));
		activity.progressBar.setProgress(progress);
		activity.updating = true;
	}
}
