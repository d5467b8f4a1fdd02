package com.zenratra.stalls.seller.app.stalls;

import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final StallsInfoActivity activity;

    PictureItemClickListener(StallsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pendingPicture = (PictureAdapterBean) parent.getItemAtPosition(position);
        // The add-picture item opens the photo chooser with request 102. Any other item opens the
        // viewer over all pictures at that item's url.
        if (activity.pendingPicture.type == PictureAdapterBean.ADD_PICTURE_ICON) {
            activity.showPhotoChooser(102);
        } else {
            activity.getActivityHelper().openImageViewer(activity.pictures, activity.pendingPicture.url);
        }
    }
}
