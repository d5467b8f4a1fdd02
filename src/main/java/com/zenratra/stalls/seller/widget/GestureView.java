/*
 * FrameLayout that creates and fills itself with a GestureDrawView, passing the lock settings
 * straight through, and schedules delayed clears of it.
 */
package com.zenratra.stalls.seller.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holder of the pattern lock: puts its GestureDrawView into a parent and clears it on request.
 */
public class GestureView extends FrameLayout {

	private final GestureDrawView gestureDrawView;

	public GestureView(Context context, boolean isVerify, String password, GestureDrawView.GestureCallback callback) {
		super(context);
		gestureDrawView = new GestureDrawView(context, isVerify, password, callback);
		addView(gestureDrawView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Fills the given parent with this view.
	 */
	public void setParentView(ViewGroup parent) {
		// A view can have only one parent, so calling this a second time without removing it first
		// throws.
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Clears the drawn pattern after the given delay.
	 */
	public void reset(long delayMillis) {
		// Each call posts a new task, so several calls give several clears.
		postDelayed(new GestureResetTask(gestureDrawView), delayMillis);
	}

	public GestureDrawView getGestureDrawView() {
		return gestureDrawView;
	}
}
