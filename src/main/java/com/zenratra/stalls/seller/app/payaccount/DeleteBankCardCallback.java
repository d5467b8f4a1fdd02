/*
 * Reports the result of deleting a bank card, reaching the activity through the dialog listener
 * and the long-click listener. Success and failure each show their own delete message through
 * showResponseError, and exceptions go to handleException. Neither path changes the list, because
 * the card was removed from the adapter before the request was sent.
 */
package com.zenratra.stalls.seller.app.payaccount;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class  DeleteBankCardCallback  extends DelegatingCallback<ApiResponse>  {
    final DeleteBankCardDialogListener parent;

    DeleteBankCardCallback(DeleteBankCardDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(final ApiResponse response, final RequestCallback.RequestState state) throws Exception {
        if (response.isSuccess()) {
            this.parent.parent.activity.getActivityHelper().showResponseError(response,
                    R.string.text_delete_success);
        } else {
            this.parent.parent.activity.getActivityHelper().showResponseError(response,
                    R.string.text_delete_fail);
        }
    }

    @Override
    public void onError(final Exception e) {
        this.parent.parent.activity.getActivityHelper().handleException(e);
    }
}
