/*
 * Fills LoginAccountSettingsActivity's account list from the server reply and posts a redraw to
 * the main handler. Each non-empty JSON object in dataList becomes an AccountItem. On failure the
 * list is left untouched and an error message is shown.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

import org.json.JSONObject;

/**
 * 登录账号加载
 * 
 */
class LoginAccountListCallback extends DelegatingCallback<ApiResponse> {

	final LoginAccountSettingsActivity activity;

	LoginAccountListCallback(LoginAccountSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse result, RequestCallback.RequestState state)
			throws Exception {
		activity.getActivityHelper().dismissLoading();
		if (result.isSuccess()) {
			// Cleared before parsing so a reload replaces the list rather than appending to it. An
			// empty or missing dataList still redraws as an empty list.
			activity.accountList.clear();
			if (JSONUtils.isNotEmpty(result.dataList)) {
				for (int index = 0; index < result.dataList.length(); index++) {
					JSONObject json = result.dataList.optJSONObject(index);
					if (JSONUtils.isNotEmpty(json)) {
						// AccountItem is an inner class of the activity, so it is created through
						// activity.new.
						activity.accountList.add(activity.new AccountItem(json));
					}
				}
			}
			// 刷新界面
			activity.mainHandler.post(new LoginAccountRefreshRunnable(this));
		} else {
			activity.getActivityHelper().showResponseError(result, R.string.text_login_fail);// 登录失败
		}
	}

	@Override
	public void onError(Exception e) {
		activity.getActivityHelper().handleException(e);
	}

}
