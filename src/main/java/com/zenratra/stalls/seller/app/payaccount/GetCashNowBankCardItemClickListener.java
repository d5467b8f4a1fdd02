/*
 * Keeps a single selected card on the cash-out screen. Every card in the adapter is unselected
 * first, and then the clicked one is marked selected if its position yields a bean.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;

class GetCashNowBankCardItemClickListener implements AdapterView.OnItemClickListener {
    final GetCashNowActivity activity;

    GetCashNowBankCardItemClickListener(GetCashNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        for (BankCardAdapterBean bean : this.activity.bankCardAdapter.getItems()) {
            bean.mIsSelected = false;
        }

        final BankCardAdapterBean adapterBean = (BankCardAdapterBean) adapterView.getItemAtPosition(position);

        if (adapterBean != null) {
            adapterBean.mIsSelected = true;
        }

        // Redraws the views so every row shows its new mIsSelected flag. A null item leaves no
        // card selected.
        this.activity.getListView().invalidateViews();
    }
}
