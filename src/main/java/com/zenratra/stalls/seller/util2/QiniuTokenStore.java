/*
 * Keeps a per-user upload token in private SharedPreferences and drives image uploads through one
 * uploader object. uploadBytes requires a logged-in user. It then either loads and stores a token
 * and retries, or fetches a type-specific key and passes that key with the stored token to the
 * uploader. These steps run in callback classes that hold this store as owner.
 */
package com.zenratra.stalls.seller.util2;

import android.content.Context;
import android.graphics.Bitmap;

import com.bellatro.android.util.IOUtils;
import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.service.ApiResponse;
import com.zenratra.stalls.seller.service.StallsServiceImpl;

/**
 * 七牛token管理对象
 */
public final class QiniuTokenStore {
    private Context context;
    private long userId;
    private com.c.a.c.j uploader;

    public QiniuTokenStore(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    void saveToken(String qiniuToken) {
        // commit writes synchronously, so hasToken sees the new value as soon as this returns.
        context.getSharedPreferences(tokenPrefsKey(), Context.MODE_PRIVATE).edit().putString("token", qiniuToken).commit();
    }

    private String tokenPrefsKey() {
        // Each user ID gets its own preferences file. For example, user 7 uses
        // "__local_qiniu_token_7", so switching users does not reuse another user's token.
        return "__local_qiniu_token_" + this.userId;
    }

    public com.c.a.c.j getUploader() {
        // Created on first use and then reused for every upload from this store.
        if (uploader == null) {
            uploader = new com.c.a.c.j();
        }
        return uploader;
    }

    public void fetchQiniuToken(int type, RequestCallback<String> callback) {
        StallsServiceImpl.getInstance(context).getPicKey(type, new TokenFetchCallback(this, callback));
    }

    public void uploadBitmap(Bitmap bitmap, int type, com.c.a.c.h recipientUploadHandler) {
        final byte[] imageData = IOUtils.getBitmapData(bitmap, 99);
        uploadBytes(imageData, type, recipientUploadHandler);
    }

    public void fetchToken(RequestCallback<ApiResponse> callback) {
        loadToken(callback);
    }

    public void uploadBytes(byte[] imageData, int type, com.c.a.c.h recipientUploadHandler) {
        // Throws when the service user has no token. Without a stored upload token, it loads one
        // and lets RetryUploadCallback call this method again. With a token, it fetches a key for
        // the given type and uploads.
        if (!StallsServiceImpl.getInstance(context).getUser().hasToken()) {
            throw new RuntimeException("current user is not login. can not be call this method.");
        } else {
            if (!hasToken()) {
                fetchToken(new RetryUploadCallback(this, imageData, type, recipientUploadHandler));
            } else {
                fetchQiniuToken(type, new TokenUploadCallback(this, imageData, recipientUploadHandler));
            }
        }
    }

    public void clearToken() {
        context.getSharedPreferences(tokenPrefsKey(), Context.MODE_PRIVATE).edit().clear().commit();
    }

    public void loadToken(RequestCallback<ApiResponse> callback) {
        StallsServiceImpl.getInstance(context).getUpToken(new TokenLoadCallback(this).setDelegate(callback));
    }

    public boolean hasToken() {
        return StringUtils.isNotEmpty(getToken());
    }

    public void refreshToken() {
        fetchToken(null);
    }

    public String getToken() {
        // A missing token reads as an empty string, so hasToken is false until saveToken stores a
        // non-empty value.
        return context.getSharedPreferences(tokenPrefsKey(), Context.MODE_PRIVATE).getString("token", "").trim();
    }

    public ActivityHelper getHost() {
        // Relies on the context being an AbstractBaseActivity; any other context fails the cast.
        return ((AbstractBaseActivity) context).getActivityHelper();
    }
}
