/*
 * When the token reload finishes, repeats the upload through the original TokenUploadCallback with
 * the key used before.
 */
package com.zenratra.stalls.seller.util2;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

class RefreshTokenCallback extends DelegatingCallback<ApiResponse> {
    final UploadResultHandler owner;
    private final String tokenValue;

    RefreshTokenCallback(UploadResultHandler owner, String tokenValue) {
        this.owner = owner;
        this.tokenValue = tokenValue;
    }

    @Override
    public void onFinish() {
        owner.owner.uploadWithToken(tokenValue);
    }
}
