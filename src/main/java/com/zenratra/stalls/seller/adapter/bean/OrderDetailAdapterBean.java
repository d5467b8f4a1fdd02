/*
 * Parses one order line. Ids, quantity and qPrice are read with 0 defaults, then a product bean is
 * built from "product" and a quote bean from "productQuoted". Each falls back to an empty JSON
 * object, so mProduct and mProductQuoted are always non-null after construction. OrderAdapterBean
 * creates one of these for each element of "orderDetailList".
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = 1995358819698043661L;

	/**
	 * "orderDetailID"
	 */
	public long mOrderDetailId;
	/**
	 * "orderID"
	 */
	public long mOrderId;

	/**
	 * "pictureID"
	 */
	public long mPictureID;

	/**
	 * "productID"
	 */
	public long mProductId;
	/**
	 * "productQuotedID" 报价
	 */
	public long mProductQuotedId;

	/**
	 * 产品对象
	 */
	public ProductAdapterBean mProduct;

	/**
	 * 报价
	 */
	public QuantityPriceBean mProductQuoted;
	/**
	 * "qPrice"
	 */
	public double mQprice;

	/**
	 * "quantity"
	 */
	public int mQuantity;

	/**
	 * @param jsonObject
	 * @throws JSONException
	 */
	public OrderDetailAdapterBean(JSONObject jsonObject) throws JSONException {
		mOrderId = JSONUtils.getLong(jsonObject, "orderID", 0);
		mOrderDetailId = JSONUtils.getLong(jsonObject, "orderDetailID", 0);
		mProductId = JSONUtils.getLong(jsonObject, "productID", 0);
		mQuantity = JSONUtils.getInt(jsonObject, "quantity", 0);
		// The key is "qPrice" with a lowercase q; JSON keys are case-sensitive.
		mQprice = JSONUtils.getDouble(jsonObject, "qPrice", 0);
		mProductQuotedId = JSONUtils.getLong(jsonObject, "productQuotedID", 0);
		mPictureID = JSONUtils.getLong(jsonObject, "pictureID", 0);
		mProduct = new ProductAdapterBean(JSONUtils.getJSONObject(jsonObject,
				"product", JSONUtils.EMPTY_JSONOBJECT));
		mProductQuoted = new QuantityPriceBean(JSONUtils.getJSONObject(
				jsonObject, "productQuoted", JSONUtils.EMPTY_JSONOBJECT));
	}
}
