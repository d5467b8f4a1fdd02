/*
 * Starts claiming a red bag when its button is clicked. The bean is read from the view's
 * R.id.tag_bean tag, and if there is no bean nothing happens. Otherwise a progress message is
 * shown and claimRedBag is sent with the bean's hongBaoActiveID and a GetRedBagCallback bound to
 * that bean.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.RedBagAdapterBean;

class RedBagClickListener implements View.OnClickListener {
    final MyCashBagListActivity activity;

    RedBagClickListener(final MyCashBagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final RedBagAdapterBean redBagAdapterBean = (RedBagAdapterBean) view
                .getTag(R.id.tag_bean);
        if (redBagAdapterBean != null) {
            activity.getActivityHelper().showProgressById(R.string.text_get_hongbaoing);
            this.activity.getAccountService().claimRedBag(
                    redBagAdapterBean.hongBaoActiveID,
                    new GetRedBagCallback(this, redBagAdapterBean));
        }
    }
}
