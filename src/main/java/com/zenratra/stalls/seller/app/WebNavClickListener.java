/*
 * Routes clicks from the web screen's nav buttons to the WebView by view id: left goes back, right
 * goes forward and refresh reloads. Other ids are ignored, and so are clicks while there is no
 * webView.
 */
package com.zenratra.stalls.seller.app;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenratra.stalls.seller.R;

class WebNavClickListener implements OnClickListener{
	final WebContentActivity activity;
	
	WebNavClickListener(WebContentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.webView == null) {
			return;
		}

		int id = v.getId();
		if (id == R.id.left) {
			activity.webView.goBack();
		} else if (id == R.id.right) {
			activity.webView.goForward();
		} else if (id == R.id.refresh) {
			activity.webView.reload();
		}
	}
}
