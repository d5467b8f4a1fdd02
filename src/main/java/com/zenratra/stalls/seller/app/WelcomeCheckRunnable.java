package com.zenratra.stalls.seller.app;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

class WelcomeCheckRunnable  implements Runnable {
	final WelcomeActivity activity;

	WelcomeCheckRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Logged-in users skip the welcome screen: no name goes to PerfectInformationActivity,
		// a user's first start to WelcomeGuideActivity, otherwise to MainActivity.
		if (activity.getCurrentUser().hasToken()) {
			Intent intent;
			if (StringUtils.isEmpty(activity.getCurrentUser().name)) {
				intent = new Intent(activity, PerfectInformationActivity.class);
			} else if (!activity.getUserGuidePrefs().getFlag("mWelcomeGudieIsShowned", false)) {
				// Each user sees the guide once; its enter button goes on to MainActivity.
				intent = new Intent(activity, WelcomeGuideActivity.class);
				activity.getUserGuidePrefs().setFlag("mWelcomeGudieIsShowned", true);
			} else {
				intent = new Intent(activity, MainActivity.class);
			}
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.loginButton.setVisibility(View.VISIBLE);
			// The fade is skipped on the one model matched here. The button is still shown.
			if (!Build.MODEL.equals("MI 1S")) {
				activity.loginButton.startAnimation(AnimationUtils
						.loadAnimation(activity, R.anim.button_login_fade));
			}
		}
	}
}
