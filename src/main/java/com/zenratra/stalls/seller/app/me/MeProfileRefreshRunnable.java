/*
 * Fills the profile screen from the current user. It loads the avatar into the icon when one is
 * set, shows the name, and shows the "not set" hint only when the avatar is empty.
 */
package com.zenratra.stalls.seller.app.me;

import android.view.View;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

/**
 * 刷新界面
 * 
 */
class MeProfileRefreshRunnable implements Runnable {

	final MeProfileActivity activity;

	MeProfileRefreshRunnable(MeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 头像
		if (StringUtils.isNotEmpty(activity.getCurrentUser().avatar)) {
			// Passes the icon's current width and height as the target size; before layout both
			// can still be 0.
			activity.imageLoader.get(activity.getCurrentUser().avatar,
					MeProfileActivity.createImageListener(activity.userIcon, R.drawable.user_photo), activity.userIcon.getWidth(),
					activity.userIcon.getHeight());
		}
		// 中文名字
		activity.chineseNameText.setText(activity.getCurrentUser().name);
		// 头像未设置提示
		activity.photoStateText.setText(R.string.text_un_set);
		activity.photoStateText.setVisibility(StringUtils.isEmpty(activity.getCurrentUser().avatar) ? View.VISIBLE
				: View.GONE);
	}

}
