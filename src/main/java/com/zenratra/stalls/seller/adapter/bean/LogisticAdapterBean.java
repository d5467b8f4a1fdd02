/*
 * Copies an order's logistics details from a JSON object. Order and seller ids are read as longs
 * defaulting to 0, and the delivery method, tracking number, recipient, contact and two address
 * lines are read as strings defaulting to "". OrderAdapterBean falls back to an empty JSON object
 * when "orderLogistics" is missing, so every field then holds its default.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import org.json.JSONObject;

/**
 * 物流数据桥梁
 */
public class LogisticAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -4559823175562632764L;

	/**
	 * "address1":"",
	 */
	public String mAddress1;

	/**
	 * "address2":"",
	 */
	public String mAddress2;

	/**
	 * "contactWay":"",
	 */
	public String mContactWay;

	/**
	 * "deliveryNo":"",
	 */
	public String mDeliveryNo;

	/**
	 * "deliveryWay":"",
	 */
	public String mDeliveryWay;

	/**
	 * "orderID" : ""
	 */
	public long mOrderID;

	/**
	 * "recipient":"",
	 */
	public String mRecipient;

	/**
	 * "sellerID" : ""
	 */
	public long mSellerID;

	/**
	 * 构造方法
	 * 
	 * @param jsonObject
	 */
	public LogisticAdapterBean(JSONObject jsonObject) {
		mOrderID = JSONUtils.getLong(jsonObject, "orderID", 0);
		mSellerID = JSONUtils.getLong(jsonObject, "sellerID", 0);

		mDeliveryWay = JSONUtils.getString(jsonObject, "deliveryWay",
				"");
		mDeliveryNo = JSONUtils.getString(jsonObject, "deliveryNo",
				"");
		mRecipient = JSONUtils.getString(jsonObject, "recipient",
				"");
		mContactWay = JSONUtils.getString(jsonObject, "contactWay",
				"");
		mAddress1 = JSONUtils.getString(jsonObject, "address1",
				"");
		mAddress2 = JSONUtils.getString(jsonObject, "address2",
				"");
	}
}
