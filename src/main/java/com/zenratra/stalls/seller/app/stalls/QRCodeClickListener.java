/*
 * One listener, shared by the nav bar's right text and the card's share and save buttons, that
 * dispatches on the clicked view's id.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

import com.zenratra.stalls.seller.R;

class QRCodeClickListener implements View.OnClickListener {
    QRCodeClickListener(StallsQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The nav-bar text and the share button both open the same dialog; ids not listed are
            // ignored.
            case R.id.nav_right_text:
            case R.id.button_share:
                activity.showShareDialog();
                break;

            case R.id.button_save:
                activity.saveQRCode();
                break;
        }
    }

    final StallsQRCodeActivity activity;
}
