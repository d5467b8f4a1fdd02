/*
 * Long-press on a product shows a two-item menu whose order, delete then cancel, must match the
 * indexes ProductDeleteDialogListener switches on. Choosing delete calls back into deleteProduct,
 * which shows progress and sends the SKU to the account service; ProductDeleteCallback later hides
 * that progress and reloads the list.
 */
package com.zenratra.stalls.seller.app.tab;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;

/**
 * 商品长按事件监听。
 *
 */
class ProductLongClickListener implements AdapterView.OnItemLongClickListener{

    final TabViewStallsActivity activity;

    ProductLongClickListener(TabViewStallsActivity activity){
        this.activity = activity;
    }

    void deleteProduct( final ProductAdapterBean productAdapterBean){
        activity.getActivityHelper().showProgressById(R.string.text_deleting);

        activity.getAccountService().deleteProduct(productAdapterBean.mSKU, new ProductDeleteCallback(this));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        CharSequence[] menus = new CharSequence[]{
                activity.getString(R.string.text_delete),
                activity.getString(R.string.text_cancel)
        };

        // The dialog uses the host activity as its context, as the share dialogs here do.
        new AlertDialog.Builder(activity.getHostActivity())
                .setTitle(R.string.text_product_delete)
                .setItems(menus, new ProductDeleteDialogListener(this, adapterView, position))
                .show();

        // Returning true reports the long press as consumed, so no item click follows it.
        return true;
    }
}
