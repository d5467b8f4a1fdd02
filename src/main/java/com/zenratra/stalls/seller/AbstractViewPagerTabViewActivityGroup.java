/*
 * Adds a ViewPager to the tab group, giving each tab its own FrameLayout page in which child
 * activity windows are shown. Tab indexes count from 1 and pager positions from 0. So switchTab
 * moves the pager to index - 1, and PageChangeListener reports position + 1 back to switchTab. Tab
 * labels also switch between the normal and focused text colors as tabs are reset and highlighted.
 */
package com.zenratra.stalls.seller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class AbstractViewPagerTabViewActivityGroup extends AbstractTabViewActivityGroup {
	protected ViewPager viewPager;
	protected ArrayList<ViewGroup> tabContainers;

	protected TextView tabTextView1;
	protected TextView tabTextView2;
	protected TextView tabTextView3;
	protected TextView tabTextView4;
	protected TextView tabTextView5;

	private ViewGroup currentContainer;

	@Override
	protected void switchTab(final int index, final boolean first) {
		super.switchTab(index, first);
		// Skips setCurrentItem when the pager is already on that page, which ends the loop started
		// by onPageSelected calling back into switchTab.
		if (viewPager != null && viewPager.getCurrentItem() != (index - 1)) viewPager.setCurrentItem(index - 1);
	}

	@Override
	protected void highlightTab(int index) {
		super.highlightTab(index);
		// Runs after the base class sets the focused background; resetTabBackgrounds has already
		// set every label to the normal color, because the base switchTab calls it first.
		final int color = getResources().getColor(R.color.stalls_order_menu_title_text_focus_color);
		switch (index) {
			case 1:
				if (tabTextView1 != null) tabTextView1.setTextColor(color);
				break;
			case 2:
				if (tabTextView2 != null) tabTextView2.setTextColor(color);
				break;
			case 3:
				if (tabTextView3 != null) tabTextView3.setTextColor(color);
				break;
			case 4:
				if (tabTextView4 != null) tabTextView4.setTextColor(color);
				break;
			case 5:
				if (tabTextView5 != null) tabTextView5.setTextColor(color);
				break;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			switchTab(position + 1, false);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	private class TabPagerAdapter extends PagerAdapter {

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public int getCount() {
			return tabContainers.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(tabContainers.get(position), 0);
			return tabContainers.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(tabContainers.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back key press is consumed here and finishes the whole group, returning true so the
		// event goes no further.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public boolean showInCurrentContainer(final Intent intent) {
		currentContainer = getCurrentContainer();
		// Only reuses a container that already shows something; for an empty one nothing is
		// started and false is returned, leaving the caller to choose another path.
		final boolean valid = currentContainer != null && currentContainer.getChildCount() > 0;
		if (valid) {
			showInContainer(intent, currentContainer);
		}
		return valid;
	}

	public void showInSelectedContainer(Intent intent) {
		// shownTab counts from 1, so tab 2 maps to container 1; a shownTab of -1 or beyond
		// getTabCount() shows nothing.
		final int position = shownTab - 1;
		if (tabContainers != null && position >= 0 && position < getTabCount()) {
			currentContainer = tabContainers.get(position);
			if (currentContainer != null) {
				showInContainer(intent, currentContainer);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One container per tab as counted by getTabCount(), so tab views must already be assigned
		// when this runs.
		tabContainers = new ArrayList<ViewGroup>(getTabCount());
		for (int i = 0; i < getTabCount(); i++) {
			ViewGroup content = new FrameLayout(this);
			content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			tabContainers.add(content);
		}

		if (findViewById(R.id.viewPager) != null) {
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setAdapter(new TabPagerAdapter());
			viewPager.setOnPageChangeListener(new PageChangeListener());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tabContainers != null) {
			tabContainers.clear();
		}
	}

	@Override
	protected void resetTabBackgrounds() {
		super.resetTabBackgrounds();
		final int color = getResources().getColor(R.color.stalls_order_menu_title_text_color);
		if (tabTextView1 != null) tabTextView1.setTextColor(color);
		if (tabTextView2 != null) tabTextView2.setTextColor(color);
		if (tabTextView3 != null) tabTextView3.setTextColor(color);
		if (tabTextView4 != null) tabTextView4.setTextColor(color);
		if (tabTextView5 != null) tabTextView5.setTextColor(color);
	}

	public final void bindTabTextViews() {
		// Looks up only labels not yet set; each tab view must contain a TextView with the
		// matching tabN_text id.
		if (tabView1 != null && tabTextView1 == null) tabTextView1 = (TextView) tabView1.findViewById(R.id.tab1_text);
		if (tabView2 != null && tabTextView2 == null) tabTextView2 = (TextView) tabView2.findViewById(R.id.tab2_text);
		if (tabView3 != null && tabTextView3 == null) tabTextView3 = (TextView) tabView3.findViewById(R.id.tab3_text);
		if (tabView4 != null && tabTextView4 == null) tabTextView4 = (TextView) tabView4.findViewById(R.id.tab4_text);
		if (tabView5 != null && tabTextView5 == null) tabTextView5 = (TextView) tabView5.findViewById(R.id.tab5_text);
	}

	public ViewGroup getCurrentContainer() {
		// Clamps the 1-based shownTab into the list: -1 gives position 0, and 7 with five
		// containers gives 4. At least one container is needed, since position 0 is used even for
		// an empty list.
		int selected = shownTab - 1;
		if (selected < 0) {
			selected = 0;
		} else if (selected >= tabContainers.size()) {
			selected = tabContainers.size() - 1;
		}
		return (currentContainer = tabContainers.get(selected));
	}

	protected int getTabCount() {
		// The highest assigned tab view sets the count, so tabView1 and tabView3 set without
		// tabView2 still give 3.
		return tabView5 != null ? 5 : (tabView4 != null ? 4 : (tabView3 != null ? 3 : (tabView2 != null ? 2 : (tabView1 != null ? 1 : 0))));
	}

}
