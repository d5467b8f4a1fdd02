/*
 * After the information is saved, opens MainActivity and finishes the information screen, so back
 * does not return to it.
 */
package com.zenratra.stalls.seller.app;

import android.content.Intent;

class SaveInfoNavigateRunnable  implements Runnable {
	final SaveInfoCallback task;
	
	SaveInfoNavigateRunnable(SaveInfoCallback task){
		this.task = task;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(task.activity, MainActivity.class);
		task.activity.startActivity(intent);
		task.activity.finish();
	}
}
