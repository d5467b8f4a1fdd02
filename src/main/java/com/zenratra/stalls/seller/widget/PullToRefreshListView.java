/*
 * ListView that hides a header above its first row and reveals it as the user drags down from the
 * top. Touch handling arms a pull in startY, moves the header by changing its top padding, and
 * steps state from idle through pull and release to refreshing; prepareForRefresh and resetHeader
 * are the methods here that enter or leave refreshing and set the public refreshing flag with it.
 */
package com.zenratra.stalls.seller.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenratra.stalls.seller.R;

/**
 * ListView with a pull-down header. Pulling the list down from its top shows the header; letting go
 * once the whole header is shown starts a refresh and calls the OnRefreshListener. The header stays
 * in its refreshing state until resetHeader or onRefreshComplete.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int STATE_IDLE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	/** 正在刷新 */
	public boolean refreshing;

	/** 是否允许下拉刷新 */
	public boolean refreshEnabled = true;

	private OnRefreshListener onRefreshListener;

	private final LinearLayout headerView;
	private final ProgressBar progressView;
	private final TextView labelView;
	private final TextView updatedAtView;
	/**
	 * Full header height in px; a top padding of minus this hides the header, zero shows it whole.
	 */
	private final int headerHeight;

	private int state = STATE_IDLE;

	/** Y of the touch that started a pull, or -1 when no pull can start */
	private float startY = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final int padding = (int) (10 * getResources().getDisplayMetrics().density);
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerView.setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));

		progressView = new ProgressBar(context);
		progressView.setVisibility(View.GONE);
		headerView.addView(progressView, new LinearLayout.LayoutParams(padding * 3, padding * 3));

		labelView = new TextView(context);
		labelView.setGravity(Gravity.CENTER);
		labelView.setText(R.string.pull_to_refresh_pull_label);
		headerView.addView(labelView);

		updatedAtView = new TextView(context);
		updatedAtView.setGravity(Gravity.CENTER);
		updatedAtView.setVisibility(View.GONE);
		headerView.addView(updatedAtView);

		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Measured once with no limits, and at least the 60 dp minimum, so later text changes do
		// not change how far a pull must go.
		headerHeight = Math.max(headerView.getMeasuredHeight(), headerView.getMinimumHeight());
		headerView.setPadding(0, -headerHeight, 0, 0);

		// Added as a non-selectable header so it cannot be clicked or selected like a row.
		addHeaderView(headerView, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Shows the text under the label; an empty text hides it.
	 */
	public void setLastUpdated(String lastUpdated) {
		updatedAtView.setText(lastUpdated);
		updatedAtView.setVisibility(TextUtils.isEmpty(lastUpdated) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Shows the whole header in its refreshing state.
	 */
	public void prepareForRefresh() {
		// Can also be called directly to show the refreshing header without a pull; the listener
		// is not called from here.
		state = STATE_REFRESHING;
		refreshing = true;
		headerView.setPadding(0, 0, 0, 0);
		progressView.setVisibility(View.VISIBLE);
		labelView.setText(R.string.pull_to_refresh_refreshing_label);
	}

	/**
	 * Hides the header and ends the refreshing state.
	 */
	public void resetHeader() {
		state = STATE_IDLE;
		refreshing = false;
		headerView.setPadding(0, -headerHeight, 0, 0);
		progressView.setVisibility(View.GONE);
		labelView.setText(R.string.pull_to_refresh_pull_label);
	}

	public void onRefreshComplete(String lastUpdated) {
		setLastUpdated(lastUpdated);
		resetHeader();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A row that takes the touch hides its down event from onTouchEvent, so a pull is armed here
		// as well.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Pulls are armed only when enabled, not refreshing, and the list's position 0 is
			// visible.
			startY = refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 ? ev.getY() : -1;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0 && state != STATE_REFRESHING) {
				// Half the finger's travel, so the header follows with some resistance.
				final int pulled = (int) ((ev.getY() - startY) / 2);
				if (state == STATE_IDLE) {
					if (pulled <= 0) {
						// The list is being scrolled, not pulled.
						startY = -1;
						break;
					}
					// From here the list gets no more of this touch, so no row is clicked or
					// long-pressed.
					final MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				// Padding is pulled minus the header height, clamped so dragging back above the
				// start keeps the header hidden rather than moving it further up.
				headerView.setPadding(0, Math.max(pulled, 0) - headerHeight, 0, 0);
				// With a 120 px header the finger must travel 240 px before release is offered;
				// the padding then reaches zero and the header is fully shown.
				if (pulled >= headerHeight) {
					if (state != STATE_RELEASE) {
						state = STATE_RELEASE;
						labelView.setText(R.string.pull_to_refresh_release_label);
					}
				} else if (state != STATE_PULL) {
					state = STATE_PULL;
					labelView.setText(R.string.pull_to_refresh_pull_label);
				}
				// Keeps the list at its top while the header grows, and returning true keeps the
				// list from scrolling on this move.
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			// Only a real lift in the release state refreshes; a cancel there, or a lift in the
			// pull state, just hides the header again.
			if (state == STATE_RELEASE && ev.getAction() == MotionEvent.ACTION_UP) {
				prepareForRefresh();
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
				return true;
			} else if (state == STATE_PULL || state == STATE_RELEASE) {
				resetHeader();
				return true;
			}
			break;
		}
		// Down events, moves with no armed pull, and idle lifts fall through to normal list
		// handling.
		return super.onTouchEvent(ev);
	}
}
