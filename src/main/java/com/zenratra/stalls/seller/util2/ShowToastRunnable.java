/*
 * Shows the given text as a short toast, using the helper's activity as the context.
 */
package com.zenratra.stalls.seller.util2;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final ActivityHelper host;
    private final String message;

    ShowToastRunnable(ActivityHelper host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(host.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
