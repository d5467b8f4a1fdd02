/*
 * Handles a Volley image result for one photo page: it hides the shared loading bar in either case
 * and, given a bitmap, shows it and keeps it in the view's tag.
 */
package com.zenratra.stalls.seller.app;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zenratra.stalls.seller.R;

import uk.co.senab.photoview.PhotoView;

class ImageLoadListener implements ImageLoader.ImageListener {
	final LookImagePagerAdapter pagerAdapter;

	private final PhotoView photoView;

	ImageLoadListener(LookImagePagerAdapter pagerAdapter, PhotoView photoView) {
		this.pagerAdapter = pagerAdapter;
		this.photoView = photoView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		pagerAdapter.activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		pagerAdapter.activity.loadingBar.setVisibility(View.GONE);

		// Volley can answer at once with a null bitmap when the image is not cached, so a null is
		// skipped and the later call fills the view.
		if (response != null && response.getBitmap() != null) {
			photoView.setImageBitmap(response.getBitmap());
			photoView.setTag(R.id.tag_bitmap, response.getBitmap());
		}
	}
};
