/*
 * Opens the customer detail screen for a tapped customer row, passing the row's bean as a
 * Parcelable extra.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.MyCustomerAdapterBean;

/**
 * 跳入客户详细
 */
class MyCustomerItemClickListener implements AdapterView.OnItemClickListener {

    final MyCustomersActivity activity;

    MyCustomerItemClickListener(MyCustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItemAtPosition can return null, for example for a header or footer row, and such taps
        // do nothing.
        MyCustomerAdapterBean item = (MyCustomerAdapterBean) adapterView.getItemAtPosition(position);
        if (item != null) {
            // 进入客户详情界面
            Intent intent = new Intent(activity.getHostActivity(), MyCustomerDetailActivity.class);
            // The cast needs MyCustomerAdapterBean to implement Parcelable; otherwise it throws
            // ClassCastException when tapped.
            intent.putExtra("extra_beanCustomer", (Parcelable) item);
            activity.startActivity(intent);
        }
    }

}
