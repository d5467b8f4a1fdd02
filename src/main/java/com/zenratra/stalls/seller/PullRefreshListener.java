/*
 * Pull-to-refresh listener that reloads the list screen through refresh.
 */
package com.zenratra.stalls.seller;

import com.zenratra.stalls.seller.widget.PullToRefreshListView;

class PullRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final AbstractListActivity activity;

	PullRefreshListener(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}
}
