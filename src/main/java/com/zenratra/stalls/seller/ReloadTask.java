/*
 * Runnable that calls refresh on the list screen.
 */
package com.zenratra.stalls.seller;

class ReloadTask implements Runnable {
	final AbstractListActivity activity;

	ReloadTask(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refresh();
	}
}
