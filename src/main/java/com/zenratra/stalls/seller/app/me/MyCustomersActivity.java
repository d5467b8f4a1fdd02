/*
 * Lists the seller's customers. onCreate sets a CustomerAdapter on the list and sends item taps to
 * MyCustomerItemClickListener. loadData requests the customers with a CustomerListCallback that
 * receives this activity. Pull-to-refresh is turned off.
 */
package com.zenratra.stalls.seller.app.me;

import android.os.Bundle;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.AbstractListActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.CustomerAdapter;

/**
 * 我的客户—我的客户列表
 *
 */
public class MyCustomersActivity extends AbstractListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.listview);
        super.onCreate(savedInstanceState);

        getNavBar().titleLabel.setText(R.string.text_me_my_customers);
        getNavBar().showBackButton();

        customerAdapter = new CustomerAdapter(this, getListView());
        setListAdapter(customerAdapter);
        getListView().setOnItemClickListener(itemClickListener);
    }

    @Override
    public void loadData(boolean forceReload) {
        // forceReload is stored in refreshing and drives showLoading before the list request.
        this.refreshing = forceReload;

        showLoading(refreshing);
        getAccountService().getMyConsumers(new CustomerListCallback(this));
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    private final AdapterView.OnItemClickListener itemClickListener = new MyCustomerItemClickListener(this);
    CustomerAdapter customerAdapter;
    boolean refreshing;
}
