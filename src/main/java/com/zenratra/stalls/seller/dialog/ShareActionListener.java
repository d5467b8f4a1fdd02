/*
 * Turns the index of a tapped share item into the matching ShareDialog action; indices 0 to 5
 * follow the order in which ShareDialog's constructor adds its six items.
 */
package com.zenratra.stalls.seller.dialog;

import android.content.DialogInterface;

class ShareActionListener implements DialogInterface.OnClickListener {
	final ShareDialog shareDialog;

	ShareActionListener(ShareDialog shareDialog) {
		super();
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reordering those items without changing these cases sends taps to the wrong action; any
		// other index does nothing.
		switch (which) {
		case 0:
			shareDialog.shareWechatSession();
			break;
		case 1:
			shareDialog.shareWechatTimeline();
			break;
		case 2:
			shareDialog.shareWeibo();
			break;
		case 3:
			shareDialog.shareQzone();
			break;
		case 4:
			shareDialog.shareSms();
			break;
		case 5:
			shareDialog.copyLink();
			break;
		default:
			break;
		}
	}
}
