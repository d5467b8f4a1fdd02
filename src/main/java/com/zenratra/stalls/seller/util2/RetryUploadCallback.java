package com.zenratra.stalls.seller.util2;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class RetryUploadCallback extends DelegatingCallback<ApiResponse> {
    final QiniuTokenStore owner;
    private final byte[] bytes;
    private final int type;
    private final com.c.a.c.h recipientUploadHandler;

    RetryUploadCallback(QiniuTokenStore owner, byte[] imageData, int type, com.c.a.c.h recipientUploadHandler) {
        this.owner = owner;
        this.bytes = imageData;
        this.type = type;
        this.recipientUploadHandler = recipientUploadHandler;
    }

    @Override
    public void onFinish() {
        // Retries once the token load finishes, if it stored a token. Otherwise the upload ends
        // there and its failure is shown.
        if (owner.hasToken()) {
            owner.uploadBytes(bytes, type, recipientUploadHandler);
        } else {
            owner.getHost().dismissLoading();
            owner.getHost().showUiToastById(R.string.text_save_failure);
        }
    }
}
