/*
 * Opens WebContentActivity on the licence URL from the API urls, titled with the privacy label, on
 * top of the login screen.
 */
package com.zenratra.stalls.seller.app;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenratra.stalls.seller.R;

class PrivacyPolicyClickListener implements OnClickListener{
	final LoginActivity activity;
	
	PrivacyPolicyClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View currentView) {
		Intent intent = new Intent(activity.getHostActivity(), WebContentActivity.class);
		intent.putExtra("extra_url", activity.getApiUrls().licenceUrl());
		intent.putExtra("extra_labelTitle", activity.getString(R.string.text_login_resign_user_privacy));
		// The login activity is not finished, so back returns to it.
		activity.startActivity(intent);
	}
}
