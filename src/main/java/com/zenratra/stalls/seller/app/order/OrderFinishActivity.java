/*
 * Order list screen that reports order type 3 to AbstractOrderActivity and sets the shared
 * order_list layout before the base onCreate runs.
 */
package com.zenratra.stalls.seller.app.order;

import android.os.Bundle;

import com.zenratra.stalls.seller.R;

public class OrderFinishActivity extends AbstractOrderActivity {

    @Override
    public int getOrderType() {
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_list);
        super.onCreate(savedInstanceState);
    }
}
