/*
 * Pages a list of PhotoViews for full-screen image viewing and starts an image load each time a
 * page is created. ImageLoadListener fills the view and hides the loading bar, and tapping a photo
 * runs the nav bar's back action.
 */
package com.zenratra.stalls.seller.app;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

class LookImagePagerAdapter extends PagerAdapter {
	final LookImageActivity activity;
	
	LookImagePagerAdapter(LookImageActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.photoViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.photoViews.get(position));

		// 加载图片
		final PhotoView imageView = activity.photoViews.get(position);
		
		imageView.setOnClickListener(activity.getNavBar().backListener);
		activity.loadingBar.setVisibility(View.VISIBLE);
		// photoViews and imageUrls share indices, so position picks both the view and its URL. A
		// page that is destroyed and created again loads again.
		activity.imageLoader.get(activity.imageUrls.get(position),
				new ImageLoadListener(this, imageView));

		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.photoViews.get(position));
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

	@Override
	public Parcelable saveState() {
		return null;
	}
}
