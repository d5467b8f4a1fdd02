/*
 * Removes the picture at one position from the activity's pictures list and the grid adapter, then
 * resizes the grid and saves the list via StallsInfo.
 */
package com.zenratra.stalls.seller.app.stalls;

class RemovePictureRunnable implements Runnable {
    RemovePictureRunnable(PictureDeleteCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        // Both removals use one index; AddPictureRunnable keeps the add placeholder last, so real
        // pictures share positions in both lists.
        callback.activity.pictures.remove(position);
        callback.activity.pictureAdapter.removeAt(position);
        callback.activity.pictureAdapter.notifyDataSetChanged();
        callback.activity.adjustPictureGridHeight();
        callback.activity.getStallsInfo().setPictures(callback.activity.pictures);
        callback.activity.getStallsInfo().save();
    }

    private final int position;
    
    final PictureDeleteCallback callback;
}
