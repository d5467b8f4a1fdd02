/*
 * Unless the activity is finishing, adds one to errorCount and calls refresh again.
 */
package com.zenratra.stalls.seller;

class LoadMoreTask implements Runnable {
	final AbstractListActivity activity;

	LoadMoreTask(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.errorCount++;
			activity.refresh();
		}
	}
}
