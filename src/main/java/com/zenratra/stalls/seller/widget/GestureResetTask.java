/*
 * Runnable that calls clearPath on the one view it was given, whenever it is run.
 */
package com.zenratra.stalls.seller.widget;

/**
 * Clears a GestureDrawView's pattern, for posting with a delay.
 */
class GestureResetTask implements Runnable {
	final GestureDrawView view;

	GestureResetTask(GestureDrawView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.clearPath();
	}
}
