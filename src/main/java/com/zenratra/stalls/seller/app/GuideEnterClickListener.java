/*
 * Handles the guide's enter button by opening MainActivity and finishing the guide, so back does
 * not return to it.
 */
package com.zenratra.stalls.seller.app;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GuideEnterClickListener implements OnClickListener {
	final WelcomeGuideActivity activity;
	
	GuideEnterClickListener(WelcomeGuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
