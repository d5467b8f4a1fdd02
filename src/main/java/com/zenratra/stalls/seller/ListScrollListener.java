package com.zenratra.stalls.seller;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final AbstractListActivity activity;

	private int lastVisibleIndex;

	ListScrollListener(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One past the last visible row. For example, first row 10 with 8 visible gives 18.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
		// The external listener is called only while the scrolling flag is set.
		if (activity.scrolling) {
			activity.externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// 0 while the list is not refreshing, 1 while it is
		if (activity.loadHandler != null) {
			if (!activity.listView.isRefreshing()) {
				activity.loadHandler.sendEmptyMessage(0);
			} else {
				activity.loadHandler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more when the list comes to rest within three rows of the end and isNoMoreData() is
		// false. For example, with 40 rows this needs lastVisibleIndex 37 or more.
		if (activity.isRefreshable() && !activity.isNoMoreData() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleIndex >= view.getCount() - 3) {
			activity.loadMore();
		}

		if (activity.scrolling) {
			activity.externalScrollListener.onScrollStateChanged(view, scrollState);
		}

	}
}
