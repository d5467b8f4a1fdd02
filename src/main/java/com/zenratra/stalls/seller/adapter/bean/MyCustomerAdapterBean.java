/*
 * Holds one customer summary (total amount, count of successful orders, recipient, contact and
 * address), parsed from JSON or restored from a Parcel. parseList turns an array into a list,
 * skipping elements that fail isNotEmpty, and returns an empty list for an empty array.
 * writeToParcel and the Parcel constructor share one field order: a double, an int, then three
 * strings.
 */
package com.zenratra.stalls.seller.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的客户Adapter数据Bean
 */
public class MyCustomerAdapterBean extends AbstractBaseAdapter.AdapterBean implements Parcelable {

	private static final long serialVersionUID = -914191194543608744L;

	/**
	 * Parcelable.Creator
	 */
	public static final Parcelable.Creator<MyCustomerAdapterBean> CREATOR = new MyCustomerAdapterBeanCreator();

	/**
	 * amount
	 */
	public double amount;

	/**
	 * quantitySuccess
	 */
	public int quantitySuccess;

	/**
	 * recipient
	 */
	public String recipient;

	/**
	 * contactWay
	 */
	public String contactWay;

	/**
	 * address
	 */
	public String address;

	/**
	 * 构造方法
	 */
	public MyCustomerAdapterBean(Parcel parcel) {
		// Read order must match writeToParcel exactly, or the values land in the wrong fields.
		amount = parcel.readDouble();
		quantitySuccess = parcel.readInt();
		recipient = parcel.readString();
		contactWay = parcel.readString();
		address = parcel.readString();
	}

	/**
	 * 构造方法
	 * 
	 * @param jsonObject
	 */
	public MyCustomerAdapterBean(JSONObject jsonObject) {
		// optDouble with default 0 gives 0 both when the key is missing and when its value cannot
		// be read as a number.
		amount = jsonObject.optDouble("amount", 0);
		// optInt and optString without defaults give 0 and "" for missing keys.
		quantitySuccess = jsonObject.optInt("quantitySuccess");
		recipient = jsonObject.optString("recipient");
		contactWay = jsonObject.optString("contactWay");
		address = jsonObject.optString("address");
	}

	/**
	 * 解析客户列表
	 * 
	 * @param jsonArray
	 */
	public static final ArrayList<MyCustomerAdapterBean> parseList(
			JSONArray jsonArray) {
		ArrayList<MyCustomerAdapterBean> myCustomerList = new ArrayList<MyCustomerAdapterBean>();
		if (JSONUtils.isNotEmpty(jsonArray)) {
			for (int i = 0, length = jsonArray.length(); i < length; i++) {

				JSONObject jsonObject = jsonArray.optJSONObject(i);
				if (!JSONUtils.isNotEmpty(jsonObject)) {
					continue;
				}

				// Only elements that passed the check above reach the constructor, so the list can
				// hold fewer entries than the array.
				myCustomerList.add(new MyCustomerAdapterBean(jsonObject));
			}
		}

		return myCustomerList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(amount);
		dest.writeInt(quantitySuccess);
		dest.writeString(recipient);
		dest.writeString(contactWay);
		dest.writeString(address);
	}
}
