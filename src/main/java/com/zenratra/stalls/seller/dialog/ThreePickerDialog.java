/*
 * Bottom-anchored dialog with up to three scroll pickers and OK and cancel buttons. Each picker
 * stays hidden until its configure method gives it data, a starting position and a select
 * listener. The configure methods and setOkListener return the dialog, so calls can be chained
 * before show. Either button notifies its listener and then dismisses.
 */
package com.zenratra.stalls.seller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.view.ScrollerNumberPicker;

import java.util.ArrayList;

public class ThreePickerDialog extends Dialog implements View.OnClickListener {
	ScrollerNumberPicker firstPicker;
	ScrollerNumberPicker secondPicker;
	ScrollerNumberPicker thirdPicker;

	private DialogInterface.OnClickListener okListener;
	private DialogInterface.OnCancelListener cancelListener;

	public ThreePickerDialog(Context context) {
		super(context, R.style.Theme_Dialog_Default);

		setContentView(R.layout.scroll_picker_dialog);
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setGravity(Gravity.BOTTOM);

		firstPicker = (ScrollerNumberPicker) findViewById(R.id.picker1);
		secondPicker = (ScrollerNumberPicker) findViewById(R.id.picker2);
		thirdPicker = (ScrollerNumberPicker) findViewById(R.id.picker3);

		findViewById(R.id.button_ok).setOnClickListener(this);
		findViewById(R.id.button_cancel).setOnClickListener(this);

		// Hidden by default, so a dialog that configures only one or two pickers shows just those.
		firstPicker.setVisibility(View.GONE);
		secondPicker.setVisibility(View.GONE);
		thirdPicker.setVisibility(View.GONE);
	}

	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		// Unlike the other dialogs here, the listener is also handed to Dialog, so it runs both
		// for the cancel button and for a cancel raised by Dialog itself, such as the back key.
		super.setOnCancelListener(listener);
		cancelListener = listener;
	}

	public ThreePickerDialog setOkListener(DialogInterface.OnClickListener listener) {
		okListener = listener;
		return this;
	}

	public ThreePickerDialog configureFirstPicker(ArrayList<String> data, int defaultPosition,
			ScrollerNumberPicker.OnSelectListener listener) {
		firstPicker.setData(data);
		firstPicker.setDefault(defaultPosition);
		firstPicker.setOnSelectListener(listener);
		firstPicker.setVisibility(View.VISIBLE);

		return this;
	}

	public ScrollerNumberPicker getFirstPicker() {
		return firstPicker;
	}

	public ThreePickerDialog configureSecondPicker(ArrayList<String> data, int defaultPosition,
			ScrollerNumberPicker.OnSelectListener listener) {
		secondPicker.setData(data);
		secondPicker.setDefault(defaultPosition);
		secondPicker.setOnSelectListener(listener);
		secondPicker.setVisibility(View.VISIBLE);

		return this;
	}

	public ThreePickerDialog configureThirdPicker(ArrayList<String> data, int defaultPosition,
			ScrollerNumberPicker.OnSelectListener listener) {
		thirdPicker.setData(data);
		thirdPicker.setDefault(defaultPosition);
		thirdPicker.setOnSelectListener(listener);
		thirdPicker.setVisibility(View.VISIBLE);

		return this;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.button_ok:
			if (okListener != null) {
				// which is always 0 and carries no selection, so the listener must read the
				// pickers itself, for example through getFirstPicker.
				okListener.onClick(this, 0);
			}
			break;
		case R.id.button_cancel:
			if (cancelListener != null) {
				cancelListener.onCancel(this);
			}
			break;
		}

		// Any click on either button dismisses, after its listener has run.
		dismiss();
	}

}
