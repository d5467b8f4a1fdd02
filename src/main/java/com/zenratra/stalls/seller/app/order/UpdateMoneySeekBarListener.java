package com.zenratra.stalls.seller.app.order;

import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import com.bellatro.android.util.NumberUtils;

class UpdateMoneySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final OrderUpdateMoneyActivity activity;

	UpdateMoneySeekBarListener(OrderUpdateMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// curProgress is the paid share: progress 25 means 75% paid.
		int curProgress = 100 - progress;
		// The label offset is proportional to progress, e.g. width 400 at 25 gives 100.
		float seek = activity.viewWidth * progress / 100.0f;

		// move the percentage label along with the thumb
		activity.slideAnimation = new TranslateAnimation(activity.labelOffset, seek, 0, 0);
		activity.slideAnimation.setDuration(1000);
		activity.slideAnimation.setFillAfter(true);

		activity.progressText.startAnimation(activity.slideAnimation);
		// Remembered so the next animation starts where this one ended.
		activity.labelOffset = seek;

		activity.progressText.setText(curProgress + "%");
		// Only user-driven changes recompute the amount, e.g. 200 at 75% gives 150. Otherwise the
		// percentage of the typed amount is stored and shown, and the flag is set again.
		if (activity.updating) {
			activity.progressValue = curProgress;
			activity.actualPayment = activity.totalPrice * curProgress / 100.0;
			activity.actualMoneyEdit.setText(NumberUtils.toString(activity.actualPayment));
		} else {
			activity.progressValue = curProgress;
			activity.progressText.setText(activity.progressValue + "%");
			activity.updating = true;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
