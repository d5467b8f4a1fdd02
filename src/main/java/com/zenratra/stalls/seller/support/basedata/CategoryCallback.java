/*
 * Handles the category reply from CategoryRepository.loadCategories. Only a successful reply with
 * a non-empty "allCategory" array replaces the shared list and is written to the cache, so an
 * empty update keeps the cached categories. onFinish clears the repository's loading flag, which
 * allows the next load.
 */
package com.zenratra.stalls.seller.support.basedata;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.service.ApiResponse;

import org.json.JSONArray;

class CategoryCallback extends DelegatingCallback<ApiResponse> {

    private final AbstractBaseActivity activity;

    /** 构造函数 */
    CategoryCallback(AbstractBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        if (response.isSuccess() && JSONUtils.isNotEmpty(response.data)) {
            JSONArray categoryData = JSONUtils.getJSONArray(response.data, "allCategory", JSONUtils.EMPTY_JSONARRAY);

            if (JSONUtils.isNotEmpty(categoryData)) {
                // Clear before parsing because parseCategories only appends; without it every
                // category would appear twice.
                CategoryRepository.categories.clear();
                CategoryRepository.parseCategories(categoryData);

                activity.getJsonCacheStore().saveCategoryCache(response.json);
            }
        }
    }

    @Override
    public void onFinish() {
        CategoryRepository.loading = false;
    }
}
