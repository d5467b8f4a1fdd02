/*
 * Holds one refund request parsed from a server JSON object: the refund, order and applicant IDs,
 * the reason, the reviewer, creation and processing times, and any attached pictures. Missing
 * scalar keys become 0 or "".
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -2157762712626519085L;

	public long orderId;
	public long refundId;
	public long applicationUserId;
	public String reason;
	public String reviewer;
	public String createDT;
	public String processDT;
	public ArrayList<PictureAdapterBean> mPictures;

	public RefundAdapterBean(JSONObject jo) {
		super();
		this.refundId = JSONUtils.getLong(jo, "refundID", 0);
		this.orderId = JSONUtils.getLong(jo, "orderID", 0);
		this.applicationUserId = JSONUtils.getLong(jo, "applicationUserID", 0);
		this.reason = JSONUtils.getString(jo, "reason", "");
		this.reviewer = JSONUtils.getString(jo, "reviewer", "");
		this.createDT = JSONUtils.getString(jo, "createDT", "");
		this.processDT = JSONUtils.getString(jo, "processDT", "");
		{
			// mPictures is created only for a non-empty "pictures" array, so it is null rather
			// than empty when there are none; entries that are not objects are skipped.
			final JSONArray jarr = JSONUtils.getJSONArray(jo, "pictures", JSONUtils.EMPTY_JSONARRAY);
			if (JSONUtils.isNotEmpty(jarr)) {
				mPictures = new ArrayList<PictureAdapterBean>();
				for (int i = 0; i < jarr.length(); i++) {
					final JSONObject pictureJo = jarr.optJSONObject(i);
					if (JSONUtils.isNotEmpty(pictureJo)) {
						mPictures.add(new PictureAdapterBean(pictureJo));
					}
				}
			}
		}
	}
}
