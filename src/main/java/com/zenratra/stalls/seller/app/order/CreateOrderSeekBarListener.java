package com.zenratra.stalls.seller.app.order;

import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import com.bellatro.android.util.NumberUtils;

class CreateOrderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final OrderCreateActivity activity;

	CreateOrderSeekBarListener(OrderCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// progressMax is the paid share: progress 30 gives 70.
		activity.progressMax = 100 - progress;
		// The label offset is proportional to progress, e.g. width 500 at 30 gives 150.
		float seek = activity.gridWidth * progress / 100.0f;
		// move the percentage label along with the thumb
		activity.progressAnimation = new TranslateAnimation(activity.progressRatio, seek, 0, 0);
		activity.progressAnimation.setDuration(1000);
		activity.progressAnimation.setFillAfter(true);
		activity.progressText.startAnimation(activity.progressAnimation);

		// Remembered so the next animation starts where this one ended.
		activity.progressRatio = seek;
		activity.progressText.setText(activity.progressMax + "%");
		// Only user-driven changes recompute the amount, e.g. 300 at 70% gives 210. Otherwise
		// selectedPosition takes the typed amount's percentage, is shown and the flag is set again.
		if (activity.isSubmitting) {
			activity.selectedPosition = activity.progressMax;
			activity.actualMoney = activity.totalPrice * activity.progressMax / 100.0;
			activity.actualMoneyEdit.setText(NumberUtils.toString(activity.actualMoney));
		} else {
			activity.selectedPosition = activity.progressMax;
			activity.progressText.setText(activity.selectedPosition + "%");
			activity.isSubmitting = true;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
