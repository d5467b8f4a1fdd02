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
		PictureAdapterBean addPictureBean = (PictureAdapterBean) parent.getItemAtPosition(position);
		// only one picture can be selected at a time; clicking it again clears the selection
		if (activity.addPictureBean != null && activity.addPictureBean != addPictureBean) {
			activity.addPictureBean.isSelected = false;
		}

		if (addPictureBean.isSelected) {
			// 0 is stored when nothing is selected.
			activity.colorId = 0L;
			addPictureBean.isSelected = false;
		} else {
			activity.colorId = addPictureBean.pictureId;
			addPictureBean.isSelected = true;
		}
		// Kept even after deselecting, so the next click on another item can clear it.
		activity.addPictureBean = addPictureBean;
		// Redraws every item so selection marks match isSelected.
		activity.colorAdapter.notifyDataSetChanged();
	}
}
