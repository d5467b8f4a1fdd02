/*
 * Order list screen that reports order type 2 to AbstractOrderActivity and sets the shared
 * order_list layout before the base onCreate runs.
 */
package com.zenratra.stalls.seller.app.order;

import android.os.Bundle;

import com.zenratra.stalls.seller.R;

public class OrderrReceivingActivity extends AbstractOrderActivity {

    @Override
    public int getOrderType() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_list);
        super.onCreate(savedInstanceState);
    }
}
