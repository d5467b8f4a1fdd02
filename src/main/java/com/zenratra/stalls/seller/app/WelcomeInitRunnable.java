/*
 * Prepares start-up data: it obtains the account service, registers the device when it has no id,
 * and loads areas, banks and categories. It then schedules the activity's enterRunnable 800 ms
 * later.
 */
package com.zenratra.stalls.seller.app;

import com.zenratra.stalls.seller.support.DeviceInfo;
import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.support.basedata.BankRepository;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;

class WelcomeInitRunnable  implements Runnable {
	final WelcomeActivity activity;
	
	WelcomeInitRunnable(WelcomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The returned service is not kept; only the call itself is needed here.
		activity.getAccountService();
		final DeviceInfo deviceInfo = DeviceInfo.getInstance(activity);
		if (deviceInfo.isDeviceIdEmpty()) {
			deviceInfo.registerDeviceQuietly();
		}

		AreaRepository.loadAreas(activity, true);

		BankRepository.loadBanks(activity, true);
		
		CategoryRepository.loadCategories(activity,true);

		activity.mainHandler.postDelayed(activity.enterRunnable, 800);
	}
}
