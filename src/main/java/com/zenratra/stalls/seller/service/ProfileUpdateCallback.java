/*
 * When a profile update succeeds, copies the submitted avatar, nickname and gender into the
 * service's current user and saves it, then passes the response on.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

class ProfileUpdateCallback extends DelegatingCallback<ApiResponse> {
	final StallsServiceImpl service;
	private final String avatarUrl;
	private final String nickName;
	private final int gender;

	ProfileUpdateCallback(StallsServiceImpl service, String avatar, String nick, int sex) {
		this.service = service;
		this.avatarUrl = avatar;
		this.nickName = nick;
		this.gender = sex;
	}

	/**
	 * 成功时更新本地用户资料并保存
	 */
	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState requestState) throws Exception {
		if (response.isSuccess()) {
			// Only a value starting with "http" is stored, so a local file path is never written
			// as the avatar.
			if (StringUtils.isNotEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
				service.getUser().avatar = avatarUrl;
			}
			if (StringUtils.isNotEmpty(nickName)) {
				service.getUser().name = nickName;
			}
			// A gender of -1 means none was submitted, so the stored gender is kept.
			if (gender != -1) {
				service.getUser().gender = gender;
			}
			service.getUser().save();
		}
		// Runs whether or not the update succeeded, so downstream callbacks always see the
		// response.
		super.onSuccess(response, requestState);
	}
}
