/*
 * Opens the image viewer at the tapped picture of either grid in OrderDetailActivity, picking the
 * picture list by the grid's id.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.R;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailActivity activity;

    PictureItemClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        switch (parent.getId()) {
            // Taps on the product grid index refundBean's pictures, so that list must line up with
            // what the grid's adapter shows; a tap on a view with any other id does nothing.
            case R.id.gridview:
                activity.getActivityHelper().openImageViewer(activity.refundBean.mPictures,
                        activity.refundBean.mPictures.get(position).url);
                break;
            case R.id.gridview_arbitration:
                activity.getActivityHelper().openImageViewer(activity.arbitrationBean.mPictures,
                        activity.arbitrationBean.mPictures.get(position).url);
                break;
        }
    }


}
