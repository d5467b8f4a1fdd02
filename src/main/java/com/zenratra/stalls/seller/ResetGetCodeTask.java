/*
 * Puts the get-code button back to its plain label and enables it after a failed response.
 */
package com.zenratra.stalls.seller;

class ResetGetCodeTask implements Runnable {// 恢复文案
	final GetCodeCallback owner;

	ResetGetCodeTask(GetCodeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.getCodeButton.setText(R.string.text_get_code);
		owner.activity.getCodeButton.setEnabled(true);
	}
}
