/*
 * Posted after a successful login, this picks the next screen from the current user's name and
 * finishes the login activity.
 */
package com.zenratra.stalls.seller.app;

import android.content.Intent;

import com.bellatro.android.util.StringUtils;

class LoginNavigateRunnable  implements Runnable {
	final LoginSuccessCallback task;
	
	LoginNavigateRunnable(LoginSuccessCallback task){
		this.task = task;
	}
	
	@Override
	public void run() {
		Intent intent;
		// A user without a name must fill in information first; anyone else goes straight to
		// MainActivity.
		if (StringUtils.isEmpty(task.activity.getCurrentUser().name)) {
			intent = new Intent(task.activity, PerfectInformationActivity.class);
		} else {
			intent = new Intent(task.activity, MainActivity.class);
		}
		task.activity.startActivity(intent);
		task.activity.finish();
	}
}
