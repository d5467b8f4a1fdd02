/*
 * Applies a newly added picture to the info screen. It records the picture in the activity's
 * pictures list, inserts it into the grid adapter, resizes the grid and saves the list through
 * StallsInfo. The callback runs it through mainHandler.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Bitmap;

import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;

class AddPictureRunnable implements Runnable {
    AddPictureRunnable(PictureUploadCallback callback, long id, String url, Bitmap bitmap) {
        this.callback = callback;
        this.pictureId = id;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        PictureAdapterBean pictureBean = new PictureAdapterBean(
                pictureId, url, 1, bitmap);
        callback.activity.pictures.add(pictureBean);

        // Removing and then re-adding the empty add-picture bean keeps it last: an adapter holding
        // [p1, add] becomes [p1, p2, add], while pictures gains only p2.
        callback.activity.pictureAdapter.removeItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
        callback.activity.pictureAdapter.addItem(pictureBean);
        callback.activity.pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
        
        callback.activity.pictureAdapter.notifyDataSetChanged();
        callback.activity.adjustPictureGridHeight();
        callback.activity.getStallsInfo().setPictures(callback.activity.pictures);
        callback.activity.getStallsInfo().save();
    }
    
    private final long pictureId;
    private final String url;
    private final Bitmap bitmap;
    
    final PictureUploadCallback callback;
}
