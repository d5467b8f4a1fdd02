/*
 * Shows one customer's details in a list header, with their orders listed below it. The customer
 * bean comes from the launch intent, and without it the screen finishes. CustomerHeader holds the
 * header's views and bind fills them. loadData requests the orders by recipient, contact and
 * address with a MyCustomerOrdersCallback, and taps go to MyCustomerOrderItemClickListener.
 * Pull-to-refresh and automatic loading are both turned off.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.AbstractListActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.SimpleOrderAdapter;
import com.zenratra.stalls.seller.adapter.bean.MyCustomerAdapterBean;

/**
 * 我的客户详情
 *
 */
public class MyCustomerDetailActivity extends AbstractListActivity {

    /**
     * Holder for the header row's text views. The activity assigns each field after inflating the
     * layout, and all of them must be set before bind is called.
     */
    public class CustomerHeader {

        CustomerHeader() {
        }

        public final void bind(MyCustomerAdapterBean customer) {
            nameText.setText(customer.recipient);
            phoneText.setText(customer.contactWay);
            addressText.setText(customer.address);
            // The order count gets a 笔 suffix, so 3 becomes "3笔". The total is formatted by
            // NumberUtils and gets a ￥ prefix.
            orderCountText.setText(customer.quantitySuccess + "笔");
            totalMoneyText.setText(String.valueOf('￥') + NumberUtils.toString(customer.amount));
        }

        View headerView;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        TextView orderCountText;
        TextView totalMoneyText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.listview);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        customer = intent.getParcelableExtra("extra_beanCustomer");
        if (customer != null) {
            header = new CustomerHeader();
            header.headerView = getLayoutInflater().inflate(R.layout.item_stalls_head_my_customer_detail, null);
            header.nameText = (TextView) header.headerView.findViewById(R.id.text_chinese_name);
            header.phoneText = (TextView) header.headerView.findViewById(R.id.text_tel);
            header.addressText = (TextView) header.headerView.findViewById(R.id.text_address);
            header.orderCountText = (TextView) header.headerView.findViewById(R.id.text_deal_order_number);
            header.totalMoneyText = (TextView) header.headerView.findViewById(R.id.text_deal_total_money);
            header.bind(customer);

            getNavBar().titleLabel.setText(customer.recipient);
            getNavBar().showBackButton();

            // addHeaderView comes before setListAdapter, which older Android versions require for
            // ListView headers.
            orderAdapter = new SimpleOrderAdapter(this, getListView());
            getListView().addHeaderView(header.headerView);
            setListAdapter(orderAdapter);
            getListView().setOnItemClickListener(itemClickListener);
        }
        else {
            finish();
        }
    }

    @Override
    public void loadData(boolean forceReload) {
        // The flag is kept in refreshing and passed to showLoading before the request.
        this.refreshing = forceReload;

        showLoading(refreshing);
        getAccountService().getConsumerDetail(customer.recipient, customer.contactWay, customer.address, new MyCustomerOrdersCallback(this));
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    private final AdapterView.OnItemClickListener itemClickListener = new MyCustomerOrderItemClickListener(this);
    private MyCustomerAdapterBean customer;
    private CustomerHeader header;
    SimpleOrderAdapter orderAdapter;
    boolean refreshing;
}
