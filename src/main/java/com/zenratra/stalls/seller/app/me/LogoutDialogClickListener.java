/*
 * Confirms a log-off dialog by calling deleteAccount on its account item.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.DialogInterface;

/**
 * 点击确认
 */
class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    final LoginAccountSettingsActivity.AccountItem owner;

    LogoutDialogClickListener(final LoginAccountSettingsActivity.AccountItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The which index is ignored, so any button this listener is attached to triggers
        // deletion.
        owner.deleteAccount();
    }

}
