/*
 * Handles the response to claiming one red bag. The constructor binds a RedBagStatusRunnable to
 * the claimed bean. On success the loading indicator is closed, the claim-successful message is
 * shown and that runnable is posted to mark the bean and redraw the list. A failed response shows
 * the claim-failure message.
 */
package com.zenratra.stalls.seller.app.payaccount;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.RedBagAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

class  GetRedBagCallback  extends DelegatingCallback<ApiResponse>  {
    /**
     * There is one of these for each claim, because it holds the bean that was clicked.
     */
    final Runnable successRunnable;

    final  RedBagClickListener parent;

    GetRedBagCallback(final RedBagClickListener parent, final RedBagAdapterBean redBagAdapterBean) {
        this.parent = parent;
        this.successRunnable = new RedBagStatusRunnable(this, redBagAdapterBean);
    }

    @Override
    public void onSuccess(final ApiResponse response, final RequestCallback.RequestState state) throws Exception {
        this.parent.activity.getActivityHelper().dismissLoading();

        if (response.isSuccess()) {
            this.parent.activity.getActivityHelper().showResponseError(response,
                    R.string.text_get_hongbao_successful);
            this.parent.activity.mainHandler.post(this.successRunnable);
        } else {
            this.parent.activity.getActivityHelper().showResponseError(response,
                    R.string.text_get_hongbao_failure);
        }
    }

    @Override
    public void onError(Exception e) {
        this.parent.activity.getActivityHelper().handleException(e);
    }
}
