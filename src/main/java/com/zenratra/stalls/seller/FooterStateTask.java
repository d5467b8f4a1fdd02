/*
 * Returns list loading indicators to rest. On the first page, or when the list cannot refresh, the
 * header is reset. Otherwise the footer drops its spinner and asks the user to tap for more.
 */
package com.zenratra.stalls.seller;

import android.view.View;
import android.widget.TextView;

class FooterStateTask implements Runnable {
	final AbstractListActivity activity;

	FooterStateTask(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.pageIndex == 0 || !activity.isRefreshable()) {
			activity.listView.resetHeader();
		} else {
			if (activity.isRefreshable()) {
				activity.footerView.findViewById(R.id.loading_bar).setVisibility(View.GONE);
				((TextView) activity.footerView.findViewById(R.id.ask_for_more))
						.setText(R.string.text_click_load_more);
			}
		}
	}
}
