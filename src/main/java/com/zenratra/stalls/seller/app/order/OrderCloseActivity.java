/*
 * Order list screen that asks for order type 4 and reuses AbstractOrderActivity's loading, adapter
 * and item clicks.
 */
package com.zenratra.stalls.seller.app.order;

import android.os.Bundle;

import com.zenratra.stalls.seller.R;

public class OrderCloseActivity extends AbstractOrderActivity
{

    @Override
    public int getOrderType()
    {
        return 4;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.order_list);
        super.onCreate(savedInstanceState);
    }
}
