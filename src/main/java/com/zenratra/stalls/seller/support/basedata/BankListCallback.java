/*
 * Handles the bank-list reply from the request BankRepository.loadBanks starts: it parses
 * "bankList" into the shared list and caches the raw reply only when that array has entries.
 * onFinish clears the loading flag.
 */
package com.zenratra.stalls.seller.support.basedata;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.service.ApiResponse;

import org.json.JSONArray;

class BankListCallback extends DelegatingCallback<ApiResponse> {

    private final AbstractBaseActivity activity;

    /** 构造函数 */
    BankListCallback(AbstractBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        // An absent "bankList" yields an empty array, which parseBanks ignores, so the current
        // banks stay in place and nothing is cached.
        JSONArray jsonList = JSONUtils.getJSONArray(response.data, "bankList", JSONUtils.EMPTY_JSONARRAY);

        BankRepository.parseBanks(jsonList);

        if (JSONUtils.isNotEmpty(jsonList)) {
            activity.getJsonCacheStore().saveBankCache(response.json);
        }
    }

    @Override
    public void onFinish() {
        BankRepository.loading = false;
    }
}
