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
		// paidPercent is the paid share: progress 30 gives 70.
		activity.paidPercent = 100 - progress;
		// The label offset is proportional to progress, e.g. width 500 at 30 gives 150.
		float seek = activity.viewWidth * progress / 100.0f;
		// move the percentage label along with the thumb
		activity.progressAnimation = new TranslateAnimation(activity.labelOffset, seek, 0, 0);
		activity.progressAnimation.setDuration(1000);
		activity.progressAnimation.setFillAfter(true);
		activity.progressText.startAnimation(activity.progressAnimation);

		// Remembered so the next animation starts where this one ended.
		activity.labelOffset = seek;
		activity.progressText.setText(activity.paidPercent + "%");
		// Only user-driven changes recompute the amount, e.g. 300 at 70% gives 210. Otherwise
		// progressValue takes the typed amount's percentage, is shown and the flag is set again.
		if (activity.updating) {
			activity.progressValue = activity.paidPercent;
			activity.actualMoney = activity.totalPrice * activity.paidPercent / 100.0;
			activity.actualMoneyEdit.setText(NumberUtils.toString(activity.actualMoney));
		} else {
			activity.progressValue = activity.paidPercent;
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
