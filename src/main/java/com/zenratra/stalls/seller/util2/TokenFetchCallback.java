/*
 * Handles the reply to a pic-key request. It extracts the trimmed "data" string and passes it to
 * the caller's callback; when there is none, it closes the loading indicator and shows the
 * response error. Request exceptions go to the helper's handleException.
 */
package com.zenratra.stalls.seller.util2;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class TokenFetchCallback extends DelegatingCallback<ApiResponse> {
    final QiniuTokenStore owner;
    private final RequestCallback<String> callback;
    String tokenValue;

    TokenFetchCallback(QiniuTokenStore owner, RequestCallback<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        if (response.isSuccess()) {
            if (JSONUtils.isNotEmpty(response.json)) {
                tokenValue = response.json.optString("data").trim();
            }
        }
        // A failed response, empty JSON or blank data all leave tokenValue empty. With a null
        // caller callback, a valid key is not passed on.
        if (StringUtils.isNotEmpty(tokenValue)) {
            if (callback != null) {
                callback.onSuccess(tokenValue, RequestCallback.RequestState.FORCE_NETWORK);
            }
        } else {
            owner.getHost().dismissLoading();
            owner.getHost().showResponseError(response, R.string.text_load_failure);
        }
    }

    @Override
    public void onError(Exception ex) {
        owner.getHost().handleException(ex);
    }
}
