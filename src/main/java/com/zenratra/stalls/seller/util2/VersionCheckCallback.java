/*
 * Handles a version-check response. It closes the loading indicator and compares the server's
 * curVersion with the app_version string resource as floats. It then either posts an upgrade
 * dialog through the helper's handler or shows an up-to-date toast. Errors go to the helper's
 * handleException.
 */
package com.zenratra.stalls.seller.util2;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class VersionCheckCallback extends DelegatingCallback<ApiResponse> {
    final ActivityHelper host;

    VersionCheckCallback(ActivityHelper host) {
        this.host = host;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        host.dismissLoading();
        if (response.isSuccess()) {
            float remoteVersion = JSONUtils.getFloat(response.data, "curVersion", 0.0F);
            String downloadUrl = JSONUtils.getString(response.data, "downUrl", "").trim();
            String sysTips = JSONUtils.getString(response.data, "sysTips", "").trim();
            // Quotes are stripped from the download URL. Without a URL, or with a version of 0 or
            // less, the app is treated as current.
            String url = downloadUrl.replaceAll("\"", "").trim();
            if (StringUtils.isNotEmpty(url) && remoteVersion > 0.0F) {
                // Example: with app_version "1.2", a curVersion of 1.3 shows the upgrade dialog,
                // while 1.2 or lower shows the up-to-date toast.
                if (Float.valueOf(host.host.getString(R.string.app_version)) < remoteVersion) {
                    showUpgradeDialog(sysTips, url);
                } else {
                    host.host.getActivityHelper().showUiToastById(R.string.text_me_is_new_version);
                }
            } else {
                host.host.getActivityHelper().showUiToastById(R.string.text_me_is_new_version);
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        host.handleException(ex);
    }

    void showUpgradeDialog(String message, String downloadUrl) {
        host.handler.post(new ShowUpgradeDialogRunnable(this, message, downloadUrl));
    }
}
