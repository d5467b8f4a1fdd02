/*
 * Launches the SKU and image screen for the grid that was tapped, for the gallery or camera choice
 * picked in the dialog. The intent carries the image type and the skus already used in that grid,
 * and the result returns under request code 215.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenratra.stalls.seller.R;

import java.util.ArrayList;

class PictureSourceChoiceListener implements DialogInterface.OnClickListener {

    final PictureItemClickListener parent;
    private final int gridId;

    PictureSourceChoiceListener(PictureItemClickListener parent, int gridId) {
        this.parent = parent;
        this.gridId = gridId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(parent.activity, ProductEditSkuActivity.class);
        // The skus used by the target grid's pictures are sent along, so an image id already in
        // that grid can be refused.
        ArrayList<String> skuList = new ArrayList<String>();
        // Type 0 marks the product picture grid and 1 the colour grid. The same value comes back
        // in the screen's result.
        if (gridId == R.id.gridview) {
            intent.putExtra("extra_product_image_type", 0);
            for (int index = 0; index < parent.activity.pictures.size(); index ++) {
                skuList.add(parent.activity.pictures.get(index).sku);
            }
            intent.putStringArrayListExtra("extra_product_image_skus", skuList);
        } else if (gridId == R.id.gridview_color) {
            intent.putExtra("extra_product_image_type", 1);
            for (int index = 0; index < parent.activity.colorPictures.size(); index ++) {
                skuList.add(parent.activity.colorPictures.get(index).sku);
            }
            intent.putStringArrayListExtra("extra_product_image_skus", skuList);
        }

        // Choices 0 and 1 differ only in extra_open_type. Any other value starts nothing.
        switch (which) {
            case 0:
                intent.putExtra("extra_open_type", 0);
                parent.activity.startActivityForResult(intent, 215);
                break;

            case 1:
                intent.putExtra("extra_open_type", 1);
                parent.activity.startActivityForResult(intent, 215);
                break;
        }
    }
}
