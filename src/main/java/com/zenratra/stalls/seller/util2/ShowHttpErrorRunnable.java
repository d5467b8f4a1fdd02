/*
 * Shows a short toast with the generic HTTP error text from resources on the helper's activity.
 */
package com.zenratra.stalls.seller.util2;

import android.widget.Toast;

import com.zenratra.stalls.seller.R;

class ShowHttpErrorRunnable implements Runnable {
    final ActivityHelper host;
    private final int errorCode;

    ShowHttpErrorRunnable(ActivityHelper host, int errorCode) {
        this.host = host;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        Toast.makeText(host.getActivity(), host.getActivity().getString(R.string.error_message_http) + "", Toast.LENGTH_SHORT).show();
    }
}
