/*
 * Base for the stalls tests. It opens the stalls tab from the main screen another screen started
 * and waits until its first load is done. It also finds views whether they sit in the tab's list
 * or in an ordinary activity, and drives drags and the share dialog.
 */
package com.zenratra.stalls.seller.app.stalls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenratra.stalls.seller.AppTestBase;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.MainActivity;
import com.zenratra.stalls.seller.app.tab.TabViewStallsActivity;

import org.robolectric.shadows.ShadowDialog;

/** The stalls tab as the main screen shows it, and the gestures the stalls tests use. */
abstract class StallsTestBase extends AppTestBase {

	/**
	 * The stalls tab of the main screen the given one started, once its first load ended: the
	 * products and the store info, which load side by side.
	 */
	static TabViewStallsActivity tab(Activity from) {
		TabViewStallsActivity tab = tab(next(from, MainActivity.class), R.id.tabbar1);
		// The tab's products and store info load side by side. The wait covers both the tab's
		// loading flag and any request still running.
		elapse(300);
		await(() -> !tab.isLoading());
		awaitRequests();
		return tab;
	}

	static View view(Activity activity, int id) {
		// The tab's store views are looked up through its list view rather than through the
		// activity.
		return activity instanceof TabViewStallsActivity ? ((TabViewStallsActivity) activity).getListView().findViewById(id)
				: activity.findViewById(id);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/** A slow finger drag (no fling) from one height to another. */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, 100 ms apart, step evenly from fromY to toY. For 100 to 60 that is 96, 92
			// and so on down to 60.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
		}
		// The up event comes 2 s after the down, after the last move at 1 s, so the release speed
		// is low and no fling starts.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	/** Taps the button, then the share dialog's item (0 WeChat friend ... 5 copy link). */
	static void shareTo(View button, int position) {
		button.performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		// The dialog's grid needs its children laid out before an item can be clicked.
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(position), position, position);
		elapse(10);
	}
}
