/*
 * Shows the guide's enter button only while the last guide page is selected, and records that in
 * the activity's isLastPage flag.
 */
package com.zenratra.stalls.seller.app;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener  extends ViewPager.SimpleOnPageChangeListener {
	final WelcomeGuideActivity activity;
	
	GuidePageChangeListener(WelcomeGuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// With three guide images, only position 2 counts as last.
		activity.isLastPage = (position == activity.guideImages.length - 1);
		if (activity.isLastPage) {
			activity.enterButton.setVisibility(View.VISIBLE);
		} else {
			activity.enterButton.setVisibility(View.GONE);
		}
	}
	
}
