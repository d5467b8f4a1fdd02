/*
 * Holds one product attribute (id, title, value, hint), built either from explicit values or from
 * a JSON object.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import org.json.JSONObject;

public class AttributeBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -3643916480994723014L;

	public int attributeId;

	public String title;

	public String value;

	public String hint;

	public AttributeBean(int attributeId, String value, String title) {
		this.attributeId = attributeId;
		this.value = value;
		this.title = title;
	}

	/**
	 * 构造方法
	 * 
	 * @param jsonObject
	 */
	public AttributeBean(JSONObject jsonObject) {
		title = JSONUtils.getString(jsonObject, "title", "");
		value = JSONUtils.getString(jsonObject, "value", "");
		// The hint is read from the JSON key "note". The three-argument constructor never sets it,
		// so there it stays null.
		hint = JSONUtils.getString(jsonObject, "note", "");
		attributeId = JSONUtils.getInt(jsonObject, "productAttributeID", 0);
	}

}
