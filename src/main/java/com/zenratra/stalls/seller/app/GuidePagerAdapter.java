/*
 * Pages the guide's pre-inflated views from the activity's pageViews list, adding a view to the
 * pager when its page is created and removing it when the page is destroyed.
 */
package com.zenratra.stalls.seller.app;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
	final WelcomeGuideActivity activity;
	
	GuidePagerAdapter(WelcomeGuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pageViews.get(position));
		// The view itself is the page key, which is why isViewFromObject can compare by identity.
		return activity.pageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * No pager state is kept; pages are re-added from pageViews.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}
}
