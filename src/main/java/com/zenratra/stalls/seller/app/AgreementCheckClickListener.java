/*
 * Toggles an agreement checkbox image on each click and keeps its checked state as a Boolean in
 * the view's tag under R.id.tag_boolean, so other code can read the same tag.
 */
package com.zenratra.stalls.seller.app;

import android.view.View;
import android.view.View.OnClickListener;

import com.bellatro.android.util.BooleanUtils;
import com.zenratra.stalls.seller.R;

class AgreementCheckClickListener  implements OnClickListener{
	final LoginActivity activity;
	
	AgreementCheckClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View currentView) {
		// An unset tag reads as true here, so the first click on a fresh box unchecks it.
		boolean isChecked = BooleanUtils.getBoolean(
				activity.agreeCheckBox.getTag(R.id.tag_boolean), true);
		if (isChecked) {
			activity.agreeCheckBox.setTag(R.id.tag_boolean,
					Boolean.valueOf(false));
			activity.agreeCheckBox.setImageResource(R.drawable.radio_no_select);
		} else {
			activity.agreeCheckBox.setTag(R.id.tag_boolean,
					Boolean.valueOf(true));
			activity.agreeCheckBox.setImageResource(R.drawable.radio_select);
		}
	}
}
