/*
 * Puts a list screen into loading state, for a full refresh or for the next page shown in the
 * footer.
 */
package com.zenratra.stalls.seller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class FooterLoadingTask implements Runnable {
	final AbstractListActivity activity;

	private final boolean isRefresh;

	FooterLoadingTask(AbstractListActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void run() {
		if (isRefresh) {
			activity.listView.refreshEnabled = true;
			// A refresh detaches any empty view from the list's parent while reloading.
			if (activity.emptyView != null) {
				((ViewGroup) activity.getListView().getParent()).removeView(activity.emptyView);
				activity.getListView().setEmptyView(null);
			}
			// A visible footer uses the list's refresh header; otherwise a progress dialog shows
			// if the header is enabled.
			if (activity.isFooterVisible()) {
				activity.listView.prepareForRefresh();
			} else if (activity.isHeaderEnabled()) {
				activity.getActivityHelper().showProgressById(R.string.text_loading);
			}
		} else {
			activity.footerView.findViewById(R.id.loading_bar).setVisibility(View.VISIBLE);
			((TextView) activity.footerView.findViewById(R.id.ask_for_more)).setText(R.string.text_loading);
		}
	}
}
