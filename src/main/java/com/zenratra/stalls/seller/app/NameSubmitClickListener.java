/*
 * Checks the trimmed name typed on the information screen. It submits the name through the
 * activity only when it is non-empty and passes Validator.isChineseName, and shows a toast
 * otherwise.
 */
package com.zenratra.stalls.seller.app;

import android.view.View;
import android.view.View.OnClickListener;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util.Validator;

class NameSubmitClickListener implements OnClickListener{
	final PerfectInformationActivity activity;
	
	NameSubmitClickListener(PerfectInformationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View currentView) {
		String name = activity.nameInput.getText().toString().trim();
		// Empty is tested first, so a blank input gets its own prompt instead of the format
		// message.
		if (StringUtils.isEmpty(name)) {
			activity.getActivityHelper().showUiToastById(
					R.string.text_please_input_a_chinese_name);
		} else if (!Validator.isChineseName(name)) {
			activity.getActivityHelper().showUiToastById(
					R.string.text_login_please_input_2_5_chinese_name);
		} else {
			activity.submitName(name);
		}
	}
}
