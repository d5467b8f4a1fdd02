/*
 * Parses a full order from JSON. Scalar fields come through JSONUtils getters with 0 or ""
 * defaults, followed by nested beans for the detail lines, logistics, arbitration and refund. The
 * logistics, arbitration and refund beans are always constructed, from an empty JSON object when
 * their key is absent, so those three fields are never null. mOrderDetailList stays null when
 * there are no details. Both the detail loop and parseList use getJSONObject, so any element that
 * is not an object throws JSONException and aborts the whole parse instead of being skipped.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -3700876000683974135L;

	/**
	 * "orderID"
	 */
	public long mOrderId;
	/**
	 * "actualPayment"
	 */
	public double mOrderActualPayment;

	/**
	 * "amount"
	 */
	public double mOrderAmount;

	/**
	 * "buyerID"
	 */
	public long mOrderBuyerId;

	/**
	 * "createDT"
	 */
	public String mOrderCreateDT;

	/**
	 * "deliveryTime"
	 */
	public String mOrderDeliveryTime;

	/**
	 * "freight"
	 */
	public double mOrderFreight;

	/**
	 * "memo"
	 */
	public String mOrderMemo;

	/**
	 * "orderCode"
	 */
	public String mOrderCode;

	/**
	 * "orderDetailList"
	 */
	public List<OrderDetailAdapterBean> mOrderDetailList;

	/**
	 * "orderLogistics"
	 */
	public LogisticAdapterBean mOrderLogistic;

	/**
	 * "arbitration"
	 */
	public ArbitrationAdapterBean mArbitration;

	/**
	 * "refund" 退款
	 */
	public RefundAdapterBean mRefund;

	/**
	 * "payTime"
	 */
	public String mOrderPayTime;

	/**
	 * "payType"
	 */
	public int mOrderPayType;

	/**
	 * "refundmentTime"
	 */
	public String mOrdeRrefundmentTime;

	/**
	 * "sellerID"
	 */
	public long mOrderSellerId;

	/**
	 * "status"
	 */
	public int mOrderStatus;

	/**
	 * "statusDT"
	 */
	public String mOrderStatusDT;

	/**
	 * "statusName"
	 */
	public String mOrderStatusName;

	/**
	 * "takeDeliveryTime"
	 */
	public String mOrderTakeDeliveryTime;

	/**
	 * @param jsonObject
	 * @throws JSONException
	 */
	public OrderAdapterBean(JSONObject jsonObject) throws JSONException {
		mOrderId = JSONUtils.getLong(jsonObject, "orderID", 0);
		mOrderSellerId = JSONUtils.getLong(jsonObject, "sellerID", 0);
		mOrderBuyerId = JSONUtils.getLong(jsonObject, "buyerID", 0);
		// A missing status leaves 0; mOrderStatusName is read separately and is not derived from
		// this code.
		mOrderStatus = JSONUtils.getInt(jsonObject, "status", 0);
		mOrderAmount = JSONUtils.getDouble(jsonObject, "amount", 0);
		mOrderActualPayment = JSONUtils
				.getDouble(jsonObject, "actualPayment", 0);
		mOrderCode = JSONUtils.getString(jsonObject, "orderCode",
				"");
		mOrderMemo = JSONUtils.getString(jsonObject, "memo", "");
		mOrderCreateDT = JSONUtils.getString(jsonObject, "createDT",
				"");
		mOrderStatusDT = JSONUtils.getString(jsonObject, "statusDT",
				"");
		mOrderPayType = JSONUtils.getInt(jsonObject, "payType", 0);
		mOrderFreight = JSONUtils.getDouble(jsonObject, "freight", 0);
		mOrderStatusName = JSONUtils.getString(jsonObject, "statusName",
				"");
		mOrderPayTime = JSONUtils.getString(jsonObject, "payTime",
				"");
		mOrderDeliveryTime = JSONUtils.getString(jsonObject, "deliveryTime",
				"");
		mOrderTakeDeliveryTime = JSONUtils.getString(jsonObject,
				"takeDeliveryTime", "");
		mOrdeRrefundmentTime = JSONUtils.getString(jsonObject,
				"refundmentTime", "");

		JSONArray jsonArray = JSONUtils.getJSONArray(jsonObject,
				"orderDetailList", JSONUtils.EMPTY_JSONARRAY);
		// With no detail entries the list is never created, so mOrderDetailList is null, not
		// empty.
		if (JSONUtils.isNotEmpty(jsonArray)) {
			mOrderDetailList = new ArrayList<OrderDetailAdapterBean>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws JSONException for a non-object element, which propagates
				// out of this constructor.
				mOrderDetailList.add(new OrderDetailAdapterBean(jsonArray
						.getJSONObject(i)));
			}
		}

		// With no "orderLogistics" key the logistics bean is built from an empty object, so all
		// its fields take defaults instead of the reference being null.
		mOrderLogistic = new LogisticAdapterBean(JSONUtils.getJSONObject(
				jsonObject, "orderLogistics", JSONUtils.EMPTY_JSONOBJECT));
		mArbitration = new ArbitrationAdapterBean(JSONUtils.getJSONObject(
				jsonObject, "arbitration", JSONUtils.EMPTY_JSONOBJECT));
		// Same fallback as above: an absent "refund" key still yields a bean built from an empty
		// object.
		mRefund = new RefundAdapterBean(JSONUtils.getJSONObject(jsonObject,
				"refund", JSONUtils.EMPTY_JSONOBJECT));
	}

	/**
	 * @param jsonArray
	 * @return
	 * @throws JSONException
	 */
	public final static List<OrderAdapterBean> parseList(JSONArray jsonArray)
			throws JSONException {
		// An empty array gives an empty list, never null.
		List<OrderAdapterBean> list = new ArrayList<OrderAdapterBean>();
		if (JSONUtils.isNotEmpty(jsonArray)) {
			for (int i = 0, length = jsonArray.length(); i < length; i++) {
				// One malformed element throws and discards the whole result; no partial list is
				// returned.
				list.add(new OrderAdapterBean(jsonArray.getJSONObject(i)));
			}
		}
		return list;
	}
}
