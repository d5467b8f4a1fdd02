/*
 * Bridges grid item taps into ShareGridDialog.onClick: the tapped position is stored as a tag on
 * the grid view, and onClick reads that tag to take its item branch.
 */
package com.zenratra.stalls.seller.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.R;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final ShareGridDialog gridDialog;

	GridItemClickListener(ShareGridDialog shareGridDialog) {
		super();
		gridDialog = shareGridDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		gridDialog.gridView.setTag(R.id.tag_position, position);
		gridDialog.onClick(gridDialog.gridView);
	}
}
