/*
 * Full-screen image viewer that pages through a list of URLs. onCreate reads a single URL and an
 * optional list from the intent. It creates one PhotoView per URL, attaches LookImagePagerAdapter
 * and opens on the page whose URL matches the single one. The adapter and the save listener
 * receive this activity and use its package-visible fields.
 */
package com.zenratra.stalls.seller.app;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class LookImageActivity extends AbstractBaseActivity {

	private String           imageUrl;
	ArrayList<String>        imageUrls;
	ViewPager                viewPager;
	ArrayList<PhotoView>     photoViews;
	ProgressBar              loadingBar;

	private final View.OnClickListener	    saveClickListener	= new SaveImageClickListener(this);

	private PagerAdapter	pagerAdapter	    = new LookImagePagerAdapter(this);

	@Override
	protected int getTransitionType() {
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.look_image);
		super.onCreate(savedInstanceState);

		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		imageUrl = getIntent().getStringExtra("extra_imageUrl");
		imageUrls = getIntent().getStringArrayListExtra("extra_imageUrlArray");

		// Without a single URL the screen finishes. The nav bar is still set up afterward, because
		// execution continues past finish().
		if (!StringUtils.isEmpty(imageUrl)) {
			if(imageUrls == null){
				imageUrls = new ArrayList<String>();
			}
			// The single URL is added only when the list is empty. If a non-empty list does not
			// contain it, firstImageIndex stays 0.
			if(imageUrls.isEmpty() && StringUtils.isNotEmpty(imageUrl)){
				imageUrls.add(imageUrl);
			} 
			int firstImageIndex = 0;
			// With duplicate URLs the last match wins. For example, the same URL at positions 1
			// and 3 opens page 3.
			for(int i = 0; i < imageUrls.size(); i++){
				if(imageUrl.equals(imageUrls.get(i))){
					firstImageIndex = i;
				}
			}
			// All views are created before the adapter is attached, one per URL in the same order.
			photoViews = new ArrayList<PhotoView>(imageUrls.size());
			for(int i = 0; i < imageUrls.size(); i++){
				PhotoView imageView = new PhotoView(this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				photoViews.add(imageView);
			}
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(firstImageIndex);
		} else {
			finish();
		}

		getNavBar().titleLabel.setText(R.string.text_look_image);
		getNavBar().showBackButton();

		getNavBar().setRightButton(R.string.text_save, saveClickListener);
	}
}
