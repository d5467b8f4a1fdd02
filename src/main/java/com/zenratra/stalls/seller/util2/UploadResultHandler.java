/*
 * Checks each upload result and may retry before passing the result to the caller's handler.
 */
package com.zenratra.stalls.seller.util2;

import org.json.JSONObject;

class UploadResultHandler implements com.c.a.c.h {
    final TokenUploadCallback owner;
    private final String token;
    private final com.c.a.c.h recipientUploadHandler;

    UploadResultHandler(TokenUploadCallback owner, String token, com.c.a.c.h recipientUploadHandler) {
        this.owner = owner;
        this.token = token;
        this.recipientUploadHandler = recipientUploadHandler;
    }

    @Override
    public void a(String key, com.c.a.b.m info, JSONObject response) {
        boolean callRecipient = true;
        // When info.a() is false and info.a equals 401, the stored token is cleared and reloaded
        // before the upload runs again. Otherwise, if info.e() is true, the same upload is
        // repeated. Both paths share retryCount: the first and second failures retry, and on the
        // third the count reaches 3 and the result goes to the recipient.
        if (!info.a()) {
            if (info.a == 401) {
                owner.owner.clearToken();
                owner.retryCount++;
                if (owner.retryCount < 3) {
                    callRecipient = false;
                    owner.owner.fetchToken(new RefreshTokenCallback(this, token));
                }
            } else if (info.e()) {
                owner.retryCount++;
                if (owner.retryCount < 3) {
                    callRecipient = false;
                    owner.uploadWithToken(token);
                }
            }
        }
        if (callRecipient && recipientUploadHandler != null) {
            recipientUploadHandler.a(key, info, response);
        }
    }
}
