/*
 * Handles the reply to an upload-token request by saving a non-empty "data" string into the store.
 * It then passes the response on to the delegate set by loadToken.
 */
package com.zenratra.stalls.seller.util2;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

class TokenLoadCallback extends DelegatingCallback<ApiResponse> {
    final QiniuTokenStore owner;
    String token;

    TokenLoadCallback(QiniuTokenStore owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final ApiResponse response, RequestCallback.RequestState state) throws Exception {
        if (response.isSuccess()) {
            if (JSONUtils.isNotEmpty(response.json)) {
                token = response.json.optString("data");
            }
        }
        if (StringUtils.isNotEmpty(token)) {
            owner.saveToken(token);
        }
        // Saving happens before delegation, so a delegate that reads the store already sees the
        // new token.
        super.onSuccess(response, state);
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);
    }
}
