/*
 * Sends the user from the welcome screen to LoginActivity and finishes the welcome screen, so back
 * does not return to it.
 */
package com.zenratra.stalls.seller.app;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class WelcomeLoginClickListener implements OnClickListener{
	final WelcomeActivity activity;
	
	WelcomeLoginClickListener(WelcomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View currentView) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
