/*
 * One countdown tick for the get-code button, posted each second through GetCodeCallback, whose
 * countdownSeconds it reads and decrements.
 */
package com.zenratra.stalls.seller;

class CountdownTask implements Runnable {
	final GetCodeCallback owner;

	CountdownTask(GetCodeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.getCodeButton.setText(new StringBuilder(owner.activity.getString(R.string.text_get_code))
				.append(" (").append(owner.countdownSeconds).append(")").toString());
		owner.activity.getCodeButton.setEnabled(false);

		// From 30 the visible text runs (30) down to (1); the run at 0 at once restores the plain
		// label and enables the button without posting again.
		if (owner.countdownSeconds <= 0) {
			owner.activity.getCodeButton.setText(R.string.text_get_code);
			owner.activity.getCodeButton.setEnabled(true);
		}

		if (owner.countdownSeconds > 0) {
			owner.activity.mainHandler.postDelayed(owner.countdownTask, owner.intervalMillis);
		}

		owner.countdownSeconds--;
	}
}
