/*
 * Finishes the nav bar's content activity, which may differ from the activity that holds the bar.
 */
package com.zenratra.stalls.seller.util2;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NavBar navBar;

    FinishClickListener(NavBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public void onClick(View v) {
        navBar.getActivity().finish();
    }
}
