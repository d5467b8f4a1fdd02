/*
 * Restores the get-code button to its plain, enabled state after a request error and shows a
 * failure toast.
 */
package com.zenratra.stalls.seller;

class GetCodeFailureTask implements Runnable {
	final GetCodeCallback owner;

	GetCodeFailureTask(GetCodeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.getCodeButton.setText(R.string.text_get_code);
		owner.activity.getCodeButton.setEnabled(true);
		owner.activity.getActivityHelper().showUiToastById(R.string.text_get_failure);
	}
}
