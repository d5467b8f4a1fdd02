/*
 * Represents one order in a customer's order list. The JSON constructor copies id, code, product
 * picture, unit, actual payment, status and quantity, then maps the numeric status to an
 * OrderStatus. parseList builds the list and skips elements failing isNotEmpty. getSummary formats
 * code, quantity with unit, and payment as three lines of text.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;
import com.zenratra.stalls.seller.support.OrderStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户订单列表Adapter数据Bean
 */
public class MyCustomerSimpleOrderAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -2211849702317663882L;

	public long orderID;

	/**
	 * orderCode
	 */
	public String orderCode;

	/**
	 * productPic
	 */
	public String productPic;

	/**
	 * unit
	 */
	public String unit;

	/**
	 * actualPayment
	 */
	public double actualPayment;

	/**
	 * status
	 */
	public int status;

	/**
	 * quantity
	 */
	public int quantity;

	/**
	 * 自定义属性
	 */
	public OrderStatus mOrderStaus;

	/**
	 * 构造方法
	 * 
	 * @param jsonObject
	 */
	public MyCustomerSimpleOrderAdapterBean(JSONObject jsonObject) {
		orderID = jsonObject.optLong("orderID");
		orderCode = jsonObject.optString("orderCode");
		productPic = jsonObject.optString("productPic");
		unit = jsonObject.optString("unit");
		actualPayment = jsonObject.optDouble("actualPayment", 0);
		status = jsonObject.optInt("status");
		quantity = jsonObject.optInt("quantity");

		// Computed once here; assigning status later does not update mOrderStaus.
		mOrderStaus = OrderStatus.fromCode(status);
	}

	/**
	 * 解析订单列表
	 * 
	 * @param jsonArray
	 * @return
	 */
	public static final ArrayList<MyCustomerSimpleOrderAdapterBean> parseList(
			JSONArray jsonArray) {
		ArrayList<MyCustomerSimpleOrderAdapterBean> myCustomerSimpleOrderList = new ArrayList<MyCustomerSimpleOrderAdapterBean>();
		// Returns an empty list, never null, when the array is empty.
		if (JSONUtils.isNotEmpty(jsonArray)) {
			for (int i = 0, length = jsonArray.length(); i < length; i++) {

				JSONObject jsonObject = jsonArray.optJSONObject(i);
				if (!JSONUtils.isNotEmpty(jsonObject)) {
					continue;
				}

				myCustomerSimpleOrderList
						.add(new MyCustomerSimpleOrderAdapterBean(jsonObject));
			}
		}

		return myCustomerSimpleOrderList;
	}

	/**
	 * 获取订单数据摘要
	 * 
	 * @return
	 */
	public final String getSummary() {
		// The unit follows the quantity with no space. For example, code "A1", quantity 3 and unit
		// "件" give "编号：A1\n数量：3件\n实付金额：￥" followed by the payment as formatted by
		// NumberUtils.toString.
		return "编号："
				+ orderCode
				+ "\n数量："
				+ quantity
				+ unit
				+ "\n实付金额：￥"
				+ NumberUtils.toString(actualPayment);
	}
}
