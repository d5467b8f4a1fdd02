/*
 * Handles the choice in the delete menu built by ProductLongClickListener, where index 0 is delete
 * and index 1 is cancel. It keeps the list view and the long-pressed position so the product is
 * looked up only once delete is chosen.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;

/**
 * 商品删除对话框事件监听
 */
class ProductDeleteDialogListener implements DialogInterface.OnClickListener {

    final ProductLongClickListener owner;

    ProductDeleteDialogListener(ProductLongClickListener owner, AdapterView parent, int position) {
        this.owner = owner;
        this.listView = parent;
        this.position = position;
    }

    private final AdapterView listView;

    private final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                ProductAdapterBean productAdapterBean = (ProductAdapterBean) listView.getItemAtPosition(position);
                owner.deleteProduct(productAdapterBean);
            }
            break;
            case 1: {
                dialog.dismiss();
            }
            break;
            default:
                break;
        }
        // Dismisses after any choice, including an index outside the two menu entries.
        dialog.dismiss();
    }
}
