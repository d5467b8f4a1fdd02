package com.zenratra.stalls.seller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

/**
 * Centered progress spinner. The last dialog built by build() is kept in a static field.
 */
public class SimpleProgressDialog extends Dialog {
	private static SimpleProgressDialog instance = null;

	public SimpleProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Only builds the dialog and does not display it. Each call replaces the stored instance.
	 */
	public static SimpleProgressDialog build(Context context) {
		instance = new SimpleProgressDialog(context, R.style.SimpleProgressDialog);
		instance.setContentView(R.layout.simple_progress_dialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		instance.findViewById(android.R.id.text1).setVisibility(View.GONE);
		return instance;
	}

	/**
	 * Acts on the dialog from the latest build(), not necessarily this object. An empty message
	 * hides the text line.
	 */
	public SimpleProgressDialog setMessage(String message) {
		TextView textView = ((TextView) instance.findViewById(android.R.id.text1));

		if (StringUtils.isNotEmpty(message)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(message);
		} else {
			textView.setVisibility(View.GONE);
		}

		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance != null) {
			ImageView imageView = ((ImageView) instance.findViewById(android.R.id.progress));

			AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
			anim.start();
		}
	}

}
