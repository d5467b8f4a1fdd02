/*
 * Click listener that dismisses the dialog it was built with.
 */
package com.zenratra.stalls.seller;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final AbstractBaseActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener(AbstractBaseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
