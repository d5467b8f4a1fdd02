/*
 * Handles taps on the profile screen. The photo row opens a two-item source dialog, whose choice
 * PhotoSourceDialogClickListener handles. The name row opens the Chinese-name editor with request
 * code 205.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.dialog.SimpleItemsDialog;

/**
 * 操作
 * 
 */
class MeProfileClickListener implements View.OnClickListener {

	final MeProfileActivity activity;

	MeProfileClickListener(MeProfileActivity activity) {
		this.activity = activity;
	}

	void showAvatarSourceDialog() {
		// Item order matters: index 0 is the gallery and index 1 the camera, matching the switch
		// in PhotoSourceDialogClickListener.
		new SimpleItemsDialog(activity.getHostActivity())
				.setItems(
						new String[] { activity.getString(R.string.text_take_photo_from_gallery),
								activity.getString(R.string.text_capture_photo) },
						new PhotoSourceDialogClickListener(this))
				.show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.my_photo) {
			// 添加头像
			showAvatarSourceDialog();
		} else if (id == R.id.my_name) {
			// 填写名字
			Intent chineseNameSettings = new Intent(activity, MyProfileEditChineseNameActivity.class);
			activity.startActivityForResult(chineseNameSettings, 205);
		}
	}

}
