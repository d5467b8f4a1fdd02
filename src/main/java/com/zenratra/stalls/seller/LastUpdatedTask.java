/*
 * Re-enables pull-to-refresh and sets the last-updated label. The label is empty while
 * lastUpdateTime is 0 or negative; otherwise it is the update prefix followed by the formatted
 * time.
 */
package com.zenratra.stalls.seller;

import com.zenratra.stalls.seller.util.DateUtils;

class LastUpdatedTask implements Runnable {
	final AbstractListActivity activity;

	LastUpdatedTask(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.refreshEnabled = true;
		if (activity.lastUpdateTime <= 0L) {
			activity.listView.setLastUpdated("");
		} else {
			activity.listView.setLastUpdated(new StringBuilder(activity.getString(R.string.pull_to_refresh_update))
					.append(DateUtils.formatTime(activity.lastUpdateTime)).toString());
		}
	}
}
