/*
 * Handles the server reply to the area request started by AreaRepository.loadAreas. A successful
 * reply with data replaces the shared area list with the parsed "allArea" tree, and the raw reply
 * is written to the cache store so the next load starts from it. onFinish clears the repository's
 * loading flag so another load can begin.
 */
package com.zenratra.stalls.seller.support.basedata;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.service.ApiResponse;

import org.json.JSONArray;

class AreaCallback extends DelegatingCallback<ApiResponse> {

    private final AbstractBaseActivity activity;

    /** 构造函数 */
    AreaCallback(AbstractBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        if (response.isSuccess() && JSONUtils.isNotEmpty(response.data)) {
            JSONArray areaData = JSONUtils.getJSONArray(response.data, "allArea", JSONUtils.EMPTY_JSONARRAY);

            // Clearing first is needed because parseAreas only appends; without it the reply would
            // follow the cached entries and duplicate them. An empty "allArea" array still clears
            // the list here.
            AreaRepository.areas.clear();
            AreaRepository.parseAreas(areaData);

            activity.getJsonCacheStore().saveAreaCache(response.json);
        }
    }

    @Override
    public void onFinish() {
        AreaRepository.loading = false;
    }
}
