/*
 * Holds one pricing tier of a product: a purchase quantity, its price and the quote ID. The local
 * constructor leaves the quote ID 0; the JSON constructor fills all three, defaulting each missing
 * key to 0.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import org.json.JSONObject;

public class QuantityPriceBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -4832134382379972046L;

	public int quantity; // 购买数量
	public double price; // 购买价格
	public long productQuotedID; // 报价id

	public QuantityPriceBean(int quantity, double price) {
		super();
		this.quantity = quantity;
		this.price = price;
	}

	public QuantityPriceBean(JSONObject jo) {
		super();
		// The quantity is read from the key spelled "beseQuantity"; a missing key gives 0.
		this.quantity = JSONUtils.getInt(jo, "beseQuantity", 0);
		this.price = JSONUtils.getDouble(jo, "qPrice", 0);
		this.productQuotedID = JSONUtils.getLong(jo, "productQuotedID", 0);
	}

}
