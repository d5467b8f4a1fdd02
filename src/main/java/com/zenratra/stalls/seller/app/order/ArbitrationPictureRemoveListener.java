/*
 * Removes one arbitration picture, at the position stored in the view's tag, from both the
 * pictures list and the adapter, then resizes the grid.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;

class ArbitrationPictureRemoveListener implements View.OnClickListener {
	final OrderArbitrationActivity activity;

	ArbitrationPictureRemoveListener(OrderArbitrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// the view's tag holds the picture's position
		int index = (Integer) view.getTag();
		// The unboxed int selects List.remove by index rather than by object.
		activity.pictures.remove(index);
		activity.pictureAdapter.removeAt(index);
		activity.pictureAdapter.notifyDataSetChanged();
		activity.adjustPictureGridHeight();
	}
}
