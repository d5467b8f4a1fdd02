/*
 * Handles taps on both picture grids: the placeholder cell opens a choice between gallery and
 * camera, and a real picture opens the image viewer.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.dialog.SimpleItemsDialog;

class PictureItemClickListener implements AdapterView.OnItemClickListener {

    final ProductEditActivity activity;

    PictureItemClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PictureAdapterBean picBean = (PictureAdapterBean) adapterView.getItemAtPosition(position);
        // The grid's view id tells the picture grid from the colour grid.
        int gridId = adapterView.getId();
        // 1000 marks the "add picture" placeholder item
        if (picBean.type == PictureAdapterBean.ADD_PICTURE_ICON) {
            // Item order matters: index 0 (gallery) and 1 (camera) are the `which` values
            // PictureSourceChoiceListener switches on. The grid id travels along, so the next
            // screen knows which grid the image is for.
            new SimpleItemsDialog(activity.getHostActivity()).setItems(new String[]{
                    activity.getString(R.string.text_take_photo_from_gallery),
                    activity.getString(R.string.text_capture_photo)
            }, new PictureSourceChoiceListener(this, gridId) ).show();
        } else if (gridId == R.id.gridview) {
            // The viewer gets the whole list plus the tapped url, so it can show this picture
            // among the others.
            activity.getActivityHelper().openImageViewer(activity.pictures, picBean.url);
        } else if (gridId == R.id.gridview_color) {
            // A grid whose id matches neither case gets no response to a tap on a real picture.
            activity.getActivityHelper().openImageViewer(activity.colorPictures, picBean.url);
        }
    }
}
