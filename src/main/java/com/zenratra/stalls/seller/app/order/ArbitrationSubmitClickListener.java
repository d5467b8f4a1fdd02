/*
 * Submits the arbitration on a click, but only when checkReason returns true.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;

class ArbitrationSubmitClickListener implements View.OnClickListener {
	final OrderArbitrationActivity activity;

	ArbitrationSubmitClickListener(OrderArbitrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.checkReason()) {
			activity.submitArbitration();
		}
	}
}
