/*
 * Toggles the selected colour picture in the grid and records its pictureId in colorId.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;

class CreateOrderPictureClickListener implements AdapterView.OnItemClickListener {
	final OrderCreateActivity activity;

	CreateOrderPictureClickListener(OrderCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PictureAdapterBean clickedBean = (PictureAdapterBean) parent.getItemAtPosition(position);
		// only one picture can be selected at a time; clicking it again clears the selection
		if (activity.selectedColorBean != null && activity.selectedColorBean != clickedBean) {
			activity.selectedColorBean.isSelected = false;
		}

		if (clickedBean.isSelected) {
			// A colorId of 0 marks that no colour is chosen.
			activity.colorId = 0L;
			clickedBean.isSelected = false;
		} else {
			activity.colorId = clickedBean.pictureId;
			clickedBean.isSelected = true;
		}
		// The clicked bean is remembered even after it is deselected. The next click on another
		// bean then clears this one's flag.
		activity.selectedColorBean = clickedBean;
		activity.colorAdapter.notifyDataSetChanged();
	}
}
