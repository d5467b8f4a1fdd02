/*
 * On a successful response, stores the long in the "data" field as the device's id and saves it,
 * then passes the response on.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.support.DeviceInfo;

class UserIdCallback extends DelegatingCallback<ApiResponse> {
	final StallsServiceImpl service;
	private final DeviceInfo target;

	UserIdCallback(StallsServiceImpl service, DeviceInfo device) {
		this.service = service;
		this.target = device;
	}

	/**
	 * 成功时保存返回的ID
	 */
	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
		if (response.isSuccess()) {
			// optLong gives 0 if "data" is absent or is not a number, and that 0 is still saved.
			long id = response.json.optLong("data");
			target.deviceId = id;
			this.target.saveDeviceId();
		}
		// Also called when the response reports failure.
		super.onSuccess(response, state);
	}
}
