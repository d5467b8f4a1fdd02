/*
 * Any item click in the picture grid opens the photo picker, whatever its position, including the
 * add-picture placeholder.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;
import android.widget.AdapterView;

class ArbitrationItemClickListener implements AdapterView.OnItemClickListener {
	final OrderArbitrationActivity activity;

	ArbitrationItemClickListener(OrderArbitrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showPhotoPicker();
	}
}
