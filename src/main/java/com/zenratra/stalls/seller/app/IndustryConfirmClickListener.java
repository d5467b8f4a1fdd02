/*
 * Returns the chosen industry ids to the caller as an Integer ArrayList extra with RESULT_OK, then
 * finishes the category screen.
 */
package com.zenratra.stalls.seller.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class IndustryConfirmClickListener implements OnClickListener{
	final IndustryCategoryActivity activity;
	
	IndustryConfirmClickListener(IndustryCategoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View currentView) {
		Intent intent = new Intent();
		
		// The caller must read this same extra key, and selectedIds must be an ArrayList of
		// Integer for this call.
		intent.putIntegerArrayListExtra("result_stringChoosedIndustry", activity.selectedIds);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
}
