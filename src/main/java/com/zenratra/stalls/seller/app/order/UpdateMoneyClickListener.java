/*
 * Submits the changed amount on a click. This listener calls submitUpdate with no check of its
 * own.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;

class UpdateMoneyClickListener implements View.OnClickListener {
	final OrderUpdateMoneyActivity activity;

	UpdateMoneyClickListener(OrderUpdateMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitUpdate();
	}
}
