/*
 * Positive button of the logout confirmation dialog. Whatever button index it receives, it hands
 * off to the menu listener's logout.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MeMenuClickListener menu;
    LogoutConfirmListener(MeMenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menu.logout();
    }
}
