/*
 * Handles the outcome of an avatar upload for MeProfileActivity. When info.a() is true, it saves
 * the returned file key to the user profile, shows the rounded bitmap and hides the "not set"
 * hint. Otherwise it reports a save failure.
 */
package com.zenratra.stalls.seller.app.me;

import android.graphics.Bitmap;
import android.view.View;

import com.bellatro.android.util.BitmapUtils;
import com.zenratra.stalls.seller.R;

import org.json.JSONObject;

/**
 * 上传成功回调
 * 
 */
class AvatarUploadCallback implements com.c.a.c.h {

	final MeProfileActivity activity;
	/**
	 * The local image that was uploaded; it is drawn only in the success branch, after the key has
	 * been saved.
	 */
	private final Bitmap bitmap;

	AvatarUploadCallback(MeProfileActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void a(String fileKey, com.c.a.b.m info, JSONObject response) {
		if (info.a()) {
			activity.getActivityHelper().dismissLoading();
			// Only the avatar key is meaningful in this call; the empty string, -1 and null fill
			// the other profile arguments.
			activity.getAccountService().saveUserProfile(fileKey, "", -1, null);
			// 个人主页表头像上传成功
			activity.userIcon.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
			activity.photoStateText.setVisibility(View.GONE);
			activity.getActivityHelper().showUiToastById(R.string.text_save_successful);// 上传头像成功
		} else if (info.a != 401) {
			activity.getActivityHelper().dismissLoading();
			activity.getActivityHelper().showUiToastById(R.string.text_save_failure);// 保存失败
		}
	}

}
