/*
 * Submits the new order on a click, but only when validateInput returns true.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;

class CreateOrderClickListener implements View.OnClickListener {
	final OrderCreateActivity activity;

	CreateOrderClickListener(OrderCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.validateInput()) {
			activity.submitOrder();
		}
	}
}
