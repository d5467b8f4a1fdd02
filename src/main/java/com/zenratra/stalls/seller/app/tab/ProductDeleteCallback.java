/*
 * Finishes a product delete started by ProductLongClickListener.deleteProduct: it hides the
 * progress shown there, toasts success or failure, and on success calls scheduleLoad so the list
 * is fetched again without the removed item. Errors go to the activity helper's exception handling
 * instead.
 */
package com.zenratra.stalls.seller.app.tab;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * 删除商品时的回调
 *
 */
class ProductDeleteCallback  extends DelegatingCallback<ApiResponse>{

    final ProductLongClickListener owner;

    ProductDeleteCallback(ProductLongClickListener owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiResponse result, RequestState requestState) throws Exception {
        owner.activity.getActivityHelper().dismissLoading();
        if(result.isSuccess()){
            owner.activity.getActivityHelper().showUiToastById(R.string.text_delete_success);
            owner.activity.scheduleLoad(); // 重新加载
        } else {
            owner.activity.getActivityHelper().showUiToastById(R.string.text_delete_fail);
        }
    }

    @Override
    public void onError(Exception e) {
        owner.activity.getActivityHelper().handleException(e);
    }
}
