/*
 * Builds one arbitration record from a JSON object. Ids are read as longs that default to 0, and
 * the reason, reviewer and both timestamps are read as strings that default to empty. Each usable
 * entry of the "pictures" array becomes a PictureAdapterBean.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 仲裁数据桥梁
 */
public class ArbitrationAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = 1964366633350161322L;

	/**
	 * "createDT":"",
	 */
	public String createDT;

	/**
	 * "orderID" : ""
	 */
	public long orderId;

	/**
	 * "arbitrationID":""
	 */
	public long arbitrationId;

	/**
	 * "applicationUserID" : ""
	 */
	public long applicationUserId;

	/**
	 * "reason":"",
	 */
	public String reason;

	/**
	 * "reviewer":"",
	 */
	public String reviewer;

	/**
	 * processDT":""
	 */
	public String processDT;

	/**
	 * 图片列表
	 */
	public ArrayList<PictureAdapterBean> mPictures;

	/**
	 * 构造方法
	 * 
	 * @param jsonObject
	 */
	public ArbitrationAdapterBean(JSONObject jsonObject) {
		arbitrationId = JSONUtils.getLong(jsonObject, "arbitrationID", 0);
		orderId = JSONUtils.getLong(jsonObject, "orderID", 0);
		applicationUserId = JSONUtils.getLong(jsonObject, "applicationUserID",
				0);

		reason = JSONUtils.getString(jsonObject, "reason", "");
		reviewer = JSONUtils
				.getString(jsonObject, "reviewer", "");
		createDT = JSONUtils
				.getString(jsonObject, "createDT", "");
		processDT = JSONUtils.getString(jsonObject, "processDT",
				"");

		JSONArray jsonArray = JSONUtils.getJSONArray(jsonObject, "pictures",
				JSONUtils.EMPTY_JSONARRAY);
		// When "pictures" is absent or empty the list is never created, so mPictures stays null
		// rather than empty and callers must null-check it.
		if (JSONUtils.isNotEmpty(jsonArray)) {
			mPictures = new ArrayList<PictureAdapterBean>();
			for (int i = 0; i < jsonArray.length(); i++) {

				// optJSONObject yields null for an entry that is not an object, and the check
				// below skips it along with any entry failing isNotEmpty. The list can therefore
				// be shorter than the array.
				JSONObject tempObject = jsonArray.optJSONObject(i);
				if (JSONUtils.isNotEmpty(tempObject)) {

					mPictures.add(new PictureAdapterBean(tempObject));
				}
			}

		}
	}
}
