/*
 * Click listener that asks the list screen to load its next page.
 */
package com.zenratra.stalls.seller;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final AbstractListActivity activity;

	LoadMoreClickListener(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMore();
	}
}
