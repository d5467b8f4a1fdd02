/*
 * List screen for red bag activities. onCreate installs a RedBagAdapter whose clickListener is a
 * RedBagClickListener. Each loadData records the refresh flag, shows loading and requests the list
 * with RedBagListLoadCallback; auto-loading is turned off.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.os.Bundle;
import android.view.View;

import com.zenratra.stalls.seller.AbstractListActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.RedBagAdapter;

public class MyCashBagListActivity extends AbstractListActivity {

    RedBagAdapter redBagAdapter;
    boolean refreshing;

    private final View.OnClickListener actionClickListener = new RedBagClickListener(this);

    @Override
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public void loadData(boolean refreshing) {
        this.refreshing = refreshing;
        showLoading(this.refreshing);
        getAccountService().getRedBagActivities(new RedBagListLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.listview);
        super.onCreate(savedInstanceState);

        getNavBar().titleLabel.setText(R.string.text_bank_my_cash_bag_list);
        getNavBar().showBackButton();

        redBagAdapter = new RedBagAdapter(this, getListView());
        // The click listener is set on the adapter before the adapter is handed to the list.
        redBagAdapter.clickListener = actionClickListener;
        setListAdapter(redBagAdapter);
    }
}
