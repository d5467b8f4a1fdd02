/*
 * Receives the fetched key and starts uploading the held bytes with that key and the stored token,
 * through the store's shared uploader.
 */
package com.zenratra.stalls.seller.util2;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

class TokenUploadCallback extends DelegatingCallback<String> {
    final QiniuTokenStore owner;
    private final byte[] bytes;
    private final com.c.a.c.h recipientUploadHandler;
    /**
     * Shared by every UploadResultHandler this callback creates, so the retry limit counts all
     * retries of this one upload request.
     */
    int retryCount = 0;

    TokenUploadCallback(QiniuTokenStore owner, byte[] imageData, com.c.a.c.h recipientUploadHandler) {
        this.owner = owner;
        this.bytes = imageData;
        this.recipientUploadHandler = recipientUploadHandler;
    }

    void uploadWithToken(String token) {
        owner.getUploader().a(bytes, token, owner.getToken(), new UploadResultHandler(this, token, recipientUploadHandler), null);
    }

    @Override
    public void onSuccess(String token, RequestCallback.RequestState state) throws Exception {
        uploadWithToken(token);
    }
}
