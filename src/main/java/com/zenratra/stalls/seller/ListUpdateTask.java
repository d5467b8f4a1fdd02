/*
 * Ends a list load. It dismisses the loading indicator, then completes a refresh at the top of the
 * list or resets the footer after a next-page load. It removes the footer once no data remains,
 * shows an empty view after an empty refresh, and may chain another page load.
 */
package com.zenratra.stalls.seller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.stalls.seller.util.DateUtils;

class ListUpdateTask implements Runnable {
	final AbstractListActivity activity;

	private final boolean isRefresh;

	ListUpdateTask(AbstractListActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void run() {
		activity.getActivityHelper().dismissLoading();
		if (isRefresh) {
			activity.listView.refreshEnabled = true;
			activity.listView.onRefreshComplete(new StringBuilder(activity.getString(R.string.pull_to_refresh_update))
					.append(DateUtils.getCurrentTime()).toString());
			activity.listView.setSelection(0);
			// A refresh puts back the footer if it was removed earlier when noMoreData was true.
			if (activity.isRefreshable() && activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView, null, true);
			}
		} else {
			if (activity.isRefreshable()) {
				activity.footerView.findViewById(R.id.loading_bar).setVisibility(View.GONE);
				((TextView) activity.footerView.findViewById(R.id.ask_for_more))
						.setText(R.string.text_click_load_more);
			}
		}

		// A true noMoreData removes the load-more footer.
		if (activity.noMoreData) {
			activity.listView.removeFooterView(activity.footerView);
		}

		// The empty view is built once by createEmptyView and reused. It is added only when a
		// refresh brought no data, auto-load is on and the list has no empty view yet.
		if (isRefresh && activity.noMoreData && activity.getAdapter().isEmpty()
				&& activity.isAutoLoadEnabled() && activity.listView.getEmptyView() == null) {
			if (activity.emptyView == null) {
				activity.emptyView = activity.createEmptyView();
			}
			((ViewGroup) activity.getListView().getParent())
					.addView(activity.emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			activity.getListView().setEmptyView(activity.emptyView);
		}

		// a short first page is followed up with another load right away
		if (isRefresh && !activity.noMoreData && activity.adapter != null
				&& activity.adapter.getCount() < 10 && activity.isFooterEnabled()
				&& activity.isRefreshable() && activity.errorCount == 0) {
			// A refresh that fills only 6 rows while more data remains loads the next page at
			// once; any nonzero errorCount blocks this.
			activity.loadMore();
		}
	}
}
