/*
 * Runs on each text change and reads the quantity, fare and price fields together. It stores their
 * values on the activity. Then it rebuilds the HTML total line and resets the paid amount from the
 * current paid percentage. So any one field's edit refreshes the whole summary.
 */
package com.zenratra.stalls.seller.app.order;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

import java.math.BigDecimal;

class CreateOrderInfoWatcher implements TextWatcher {
	final OrderCreateActivity activity;

	CreateOrderInfoWatcher(OrderCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty field, or a lone decimal point, keeps that field's previous value, as does a
		// quantity that is not a whole number.
		String quantityString = activity.quantityText.getText().toString();
		if (StringUtils.isNotEmpty(quantityString)) {
			activity.quantity = NumberUtils.getInt(quantityString, activity.quantity);
		}

		String feeString = activity.fareText.getText().toString();
		if (StringUtils.isNotEmpty(feeString) && !".".equals(feeString)) {
			activity.fareAmount = Double.parseDouble(feeString);
			// The fare label is refreshed only when the fare text was parsed.
			activity.fareLabelText.setText(activity.getString(R.string.text_order_update_money_info, NumberUtils.toString(activity.fareAmount)));
		}

		String priceString = activity.priceText.getText().toString();
		BigDecimal decimal = null;
		if (StringUtils.isNotEmpty(priceString) && !".".equals(priceString)) {
			decimal = new BigDecimal(priceString);
			activity.unitPrice = decimal.doubleValue();
		}

		// shown as "price x quantity + fare = total"
		activity.totalPrice = activity.quantity * activity.unitPrice;
		// When the price field holds no number, the line shows just 0, even though totalPrice
		// still uses the earlier unit price. Example: price 2.5, quantity 4 and fare 10 give
		// totalPrice 10 and a shown sum of 20.
		String totalString = decimal == null ? "0" : decimal.toString() + "<font color='black'>x</font>" + activity.quantity + "<font color='black'>+</font>" +
				NumberUtils.toString(activity.fareAmount) + "<font color='black'>=</font>" + NumberUtils.toString(activity.totalPrice + activity.fareAmount) + "元";
		activity.moneyText.setText(Html.fromHtml(totalString));

		// The paid amount is reset to paidPercent of totalPrice, with the fare excluded. Example:
		// totalPrice 10 at 70 percent gives 7.
		activity.actualMoney = activity.totalPrice * activity.paidPercent / 100.0;
		activity.actualMoneyEdit.setText(NumberUtils.toString(activity.actualMoney));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
