/*
 * Click listener that reloads the list screen through refresh.
 */
package com.zenratra.stalls.seller;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final AbstractListActivity activity;

	ReloadClickListener(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
	}
}
