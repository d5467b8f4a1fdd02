/*
 * Bottom-anchored dialog showing a grid of icon-and-label items under a title, with a cancel
 * button. Items become maps for a SimpleAdapter; a grid tap reaches onClick through
 * GridItemClickListener, which passes the position to the item listener, and any click dismisses
 * the dialog. The title view and grid are looked up in the constructor, which setTitle and
 * showItems rely on.
 */
package com.zenratra.stalls.seller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenratra.stalls.seller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 弹窗样式：<br/>
 * <br/>
 * 
 * <pre>
 *  ___	 ___	 ___
 * |     |     |     |
 * |__|	 |__|	 |__|
 * 
 *  ___	 ___	 ___
 * |     |     |     |
 * |__|	 |__|	 |__|
 * 
 *  ______________________
 * 	|	  Cancel		 |
 *  ---------------------
 * </pre>
 */
public class ShareGridDialog extends Dialog implements View.OnClickListener {
	private TextView titleView;
	private DialogInterface.OnClickListener itemClickListener;
	private DialogInterface.OnCancelListener cancelListener;
	/**
	 * Grows with every showItems call and is never cleared, so a second call shows the earlier
	 * items again, followed by the new ones.
	 */
	private ArrayList<ShareItem> items = new ArrayList<ShareItem>();
	GridView gridView;

	public ShareGridDialog(Context context) {
		super(context, R.style.Theme_Dialog_Default);
		setContentView(R.layout.simple_share_grid_items_dialog);
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setGravity(Gravity.BOTTOM);
		findViewById(R.id.button_cancel).setOnClickListener(this);
		titleView = ((TextView) findViewById(R.id.text_title));
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	/**
	 * Each map key must match the from array in showItems, which binds "lable" to the text view
	 * and "image" to the icon; renaming one side alone leaves that view empty.
	 */
	private final ArrayList<Map<String, Object>> buildItemMaps() {
		ArrayList<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();

		for (ShareItem item : items) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("lable", getContext().getString(item.labelResId));
			map.put("image", item.iconResId);
			itemList.add(map);
		}
		return itemList;
	}

	public final void setItemClickListener(DialogInterface.OnClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Null or empty input adds nothing but still rebuilds the adapter from the items already held.
	 */
	public final void showItems(ShareItem... items) {
		if (items != null && items.length > 0) {
			for (ShareItem shareItem : items) {
				this.items.add(shareItem);
			}
		}

		SimpleAdapter shareGirdAdapter = new SimpleAdapter(getContext(), buildItemMaps(),
					R.layout.item_share_in_simple_share_grid_items_dialog, new String[] { "lable", "image" },
					new int[] { R.id.text, R.id.image });

		gridView.setAdapter(shareGirdAdapter);
		shareGirdAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// A grid tap carries its position in the tag, so which is the index in items; for example,
		// the third item gives 2.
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
		// Every path dismisses, including a click with neither the cancel id nor a position tag.
		dismiss();
	}

	/**
	 * Kept here instead of being passed to Dialog, so only the cancel button calls this listener.
	 */
	@Override
	public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		cancelListener = listener;
	}

	/**
	 * Both setTitle overloads write to the layout's own title view, not the window title.
	 */
	@Override
	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public static final class ShareItem {
		public int iconResId;
		public int labelResId;

		public ShareItem() {
			super();
		}

		public ShareItem(int iconResId, int labelResId) {
			super();
			this.iconResId = iconResId;
			this.labelResId = labelResId;
		}

	}
}
