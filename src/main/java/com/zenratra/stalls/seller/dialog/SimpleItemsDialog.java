/*
 * Bottom-anchored dialog that lists one button per string, with a cancel button below. setItems
 * inflates the buttons and tags each with its index; onClick turns a tap into a call to the item
 * listener with that index, or to the cancel listener, then dismisses.
 */
package com.zenratra.stalls.seller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.zenratra.stalls.seller.R;

/**
 * 弹窗样式：<br/>
 * <br/>
 * 
 * <pre>
 *  ----------------------
 *  |	  Item0		     |
 * 	|______________________|
 * 	|	  Item1		     |
 * 	|______________________|
 * 	|	  Cancel		 |
 *  ----------------------
 * </pre>
 */
public class SimpleItemsDialog extends Dialog implements View.OnClickListener {
	private ViewGroup buttonLayout ;
	private Button cancelButton ;
	private DialogInterface.OnClickListener itemClickListener ;
	private DialogInterface.OnCancelListener cancelListener ;
	private String[] items ;


	public SimpleItemsDialog(Context context) {
		super(context, R.style.Theme_Dialog_Default);
		setContentView(R.layout.simple_items_dialog);
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setGravity(Gravity.BOTTOM);
		buttonLayout = (ViewGroup)findViewById(R.id.button_layout) ;
		cancelButton = (Button)findViewById(R.id.button_cancel) ;
		// Empties the container so that only buttons from setItems appear.
		buttonLayout.removeAllViews() ;
		cancelButton.setOnClickListener(this) ;
	}

	/**
	 * 配置选项列表
	 * 
	 * @param items
	 *            每个item的标题（字符串）
	 */
	public final SimpleItemsDialog setItems(String[] items, DialogInterface.OnClickListener listener) {
		this.items = items ;
		this.itemClickListener = listener ;

		// items must be non-null. Each call appends buttons without removing earlier ones, and the
		// indices restart at 0, so calling twice gives two buttons answering to position 0.
		for (int i = 0; i < this.items.length; i++) {
			// Inflating with attachToRoot false applies the container's layout params and leaves
			// the addView below to attach the view once.
			View view = getLayoutInflater().inflate(R.layout.item_simple_items_dialog_button, buttonLayout, false) ;
			Button btn = (Button)view.findViewById(R.id.button) ;
			btn.setText(this.items[i]) ;
			btn.setTag(R.id.tag_position, i) ;
			btn.setOnClickListener(this);
			buttonLayout.addView(view) ;
		}

		return this;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_cancel) {
			if (cancelListener != null) {
				cancelListener.onCancel(this);
			}
		} else if (v.getTag(R.id.tag_position) != null) {
			int position = (Integer) v.getTag(R.id.tag_position);
			if (itemClickListener != null) {
				itemClickListener.onClick(this, position);
			}
		}
		dismiss();
	}

	/**
	 * Not passed to Dialog, so only the cancel button calls this listener.
	 */
	@Override
	public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		cancelListener = listener;
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

}
