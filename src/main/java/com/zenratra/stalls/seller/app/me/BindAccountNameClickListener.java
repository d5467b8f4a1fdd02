/*
 * Validates the name typed on the bind-account name screen. If it passes, the listener shows
 * progress and asks the account service to save the name for the activity's userId, and
 * NameSaveCallback handles the reply.
 */
package com.zenratra.stalls.seller.app.me;

import android.view.View;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util.Validator;

/**
 * 绑定账号输入昵称界面操作响应
 */
class BindAccountNameClickListener implements View.OnClickListener {

	final BindOtherAccountInputNameActivity inputActivity;

	BindAccountNameClickListener(BindOtherAccountInputNameActivity inputActivity) {
		this.inputActivity = inputActivity;
	}

	@Override
	public void onClick(View view) {
		// The text is trimmed first, so input made only of spaces counts as empty and gets the
		// please-input toast, not the Chinese-name error.
		String name = inputActivity.inputName.getText().toString().trim();
		if (StringUtils.isEmpty(name)) {
			inputActivity.getActivityHelper().showUiToastById(R.string.text_please_input_a_chinese_name);
		} else if (!Validator.isChineseName(name)) {
			inputActivity.getActivityHelper().showUiToastById(R.string.error_chinese_name_do_not_input_any_other_words_2);
		} else {
			// Loading
			inputActivity.getActivityHelper().showProgressById(R.string.text_saveing);
			// 绑定第三方账号
			inputActivity.getAccountService().saveSubAccountName(inputActivity.userId, name,
					new NameSaveCallback(this, name));
		}
	}

}
