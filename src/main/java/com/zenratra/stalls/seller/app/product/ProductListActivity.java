/*
 * Product list reused as a picker: it sets the inherited adapter to mode 1 and routes item taps to
 * ProductOrderItemClickListener. When a screen started with request code 226 returns OK, this
 * screen also finishes with OK, so the result travels back to its own caller.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.AbstractProductListActivity;
import com.zenratra.stalls.seller.R;

public class ProductListActivity extends AbstractProductListActivity {

    private final AdapterView.OnItemClickListener itemClickListener = new ProductOrderItemClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 226: {
                if (resultCode == RESULT_OK) {
                    getActivityHelper().finishWithResultOk();
                }
            } break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.product_list);
        super.onCreate(savedInstanceState);
        getNavBar().titleLabel.setText(R.string.text_order_detail_select_product);
        getNavBar().showBackButton();
        // The mode is set after super.onCreate, once the base class is set up with productAdapter.
        productAdapter.mode = 1;
        getListView().setOnItemClickListener(itemClickListener);
    }
}
