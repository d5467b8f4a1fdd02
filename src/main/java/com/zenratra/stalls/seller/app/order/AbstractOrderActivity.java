/*
 * Base order list screen. loadData shows loading and asks for one page of orders of the type from
 * getOrderType, which is 1 here and 4 in OrderCloseActivity. The reply goes to an
 * OrderListLoadCallback. onCreate builds the OrderAdapter on the list view and attaches the shared
 * item click listener.
 */
package com.zenratra.stalls.seller.app.order;

import android.os.Bundle;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.AbstractListActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.OrderAdapter;

public class AbstractOrderActivity extends AbstractListActivity{
    
    public boolean isTabDiffrent;
    public OrderAdapter orderAdapter;

    AdapterView.OnItemClickListener itemClickListener=new OrderItemClickListener(this);

    public int getOrderType()
    {
        return 1;
    }
    
    @Override
    public void loadData(boolean isTabChanged)
    {
        isTabDiffrent=isTabChanged;
        showLoading(isTabDiffrent);
        getAccountService().getOrderList(getOrderType(), nextPage(isTabDiffrent), new OrderListLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.order_list);
        super.onCreate(savedInstanceState);

        // The adapter is built on getListView(), so it is created only after the layout is set and
        // super.onCreate has run.
        orderAdapter=new OrderAdapter(this, getListView());
        setListAdapter(orderAdapter);
        
        getListView().setOnItemClickListener(itemClickListener);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.text_order_detail_no_have_order);
    }

}
