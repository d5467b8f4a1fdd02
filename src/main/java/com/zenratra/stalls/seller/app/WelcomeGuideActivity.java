/*
 * Shows a pager of guide images built from guideImages. GuidePagerAdapter pages the inflated
 * views, GuidePageChangeListener reveals the enter button on the last page, and
 * GuideEnterClickListener then opens MainActivity. These helpers read pageViews, guideImages and
 * enterButton straight from this activity.
 */
package com.zenratra.stalls.seller.app;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends AbstractBaseActivity {

	private ViewPager viewPager;
	final List<View> pageViews = new ArrayList<View>();
	Button enterButton;
	boolean isLastPage = false;

	final int[] guideImages = new int[] { R.drawable.welcome_guide_1,
			R.drawable.welcome_guide_2, R.drawable.welcome_guide_3 };

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.setContentView(R.layout.welcome_guide);
		super.onCreate(savedInstanceState);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		enterButton = (Button) findViewById(R.id.button);
		// The button starts hidden. The page listener is set after setCurrentItem(0), so the
		// button only shows after a later page change.
		enterButton.setVisibility(View.GONE);
		enterButton.setOnClickListener(enterClickListener);

		LayoutInflater inflater = getLayoutInflater();
		pageViews.clear();
		for (int i = 0; i < guideImages.length; i++) {
			// One view is made per image, in guideImages order, so page index and image index
			// match.
			View view = inflater.inflate(R.layout.viewpager_image, null);
			((ImageView) view.findViewById(R.id.image))
					.setImageResource(guideImages[i]);
			pageViews.add(view);
		}

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * 最后一页“进入”点击事件
	 */
	private OnClickListener enterClickListener = new GuideEnterClickListener(this);

	/**
	 * Field initializers run when the activity is constructed, so these listeners exist before
	 * onCreate uses them, although they are declared below it.
	 */
	private PagerAdapter pagerAdapter = new GuidePagerAdapter(this);

	/**
	 * 分页监听
	 */
	private OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

}
