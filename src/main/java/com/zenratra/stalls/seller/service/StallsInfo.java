/*
 * Holds a store's profile and keeps its nested data as JSON text: the area as an object chain
 * linked by "parentArea", pictures and contacts as arrays, and categories as a comma list. Setters
 * turn Area and PictureAdapterBean values into that text, and getters parse it again on each call.
 * When the text is missing or invalid, getters return null, an empty list or an empty string
 * rather than throwing a parse exception. Subclasses supply save and fromJson.
 */
package com.zenratra.stalls.seller.service;

import android.text.TextUtils;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.LogUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.preference.PreferenceHelper;
import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.support.basedata.AreaRepository.Area;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class StallsInfo extends PreferenceHelper {

	public long id;
	public long storeID;
	public long userID;
	public String lastUpdateDT;
	public String createDT;
	public String storeTitle;
	public String logo;
	public String address;
	public String area; // JSON对象，逐级包含parentArea
	public String storeDesc;
	public String storeCategoryCodes; // 分类编码，逗号分隔，如：1,2,3,4
	public String pictures; // 图片列表，JSON数组
	public String storeContactInfos; // 联系方式信息，JSON数组，每一项包含字段：contactString

	/**
	 * 保存数据
	 */
	public abstract void save();

	/**
	 * 从接口返回的数据设置店铺的值
	 */
	public abstract void fromJson(JSONObject json);

	/**
	 * Builds current, then parent, then grandparent, so the stored text has the form {...,
	 * "parentArea": {..., "parentArea": {...}}}. If any level is null the old value is kept, and
	 * any failure while building leaves "{}".
	 */
	public final void setAreaFromParts(final Area grandParent, final Area parent, final Area current) {
		if (grandParent == null || parent == null || current == null) {
			return;
		}

		try {
			area = current.toJson().put("parentArea", parent.toJson().put("parentArea", grandParent.toJson())).toString();
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			area = "{}";
		}
	}

	/**
	 * A JSONException from any bean replaces the whole list with "{}". That text is not an array,
	 * so getPicturesJson later returns null and getPictures returns an empty list.
	 */
	public final void setPictures(ArrayList<PictureAdapterBean> pictureList) {
		try {
			JSONArray pictureArray = new JSONArray();
			for (int i = 0; i < pictureList.size(); i++) {
				PictureAdapterBean bean = pictureList.get(i);
				pictureArray.put(bean.toJson());
			}
			pictures = pictureArray.toString();
		} catch (JSONException e) {
			LogUtils.printStackTrace(e);
			pictures = "{}";
		}
	}

	/**
	 * Parses on every call and returns null for empty text or for text that is not a JSON array.
	 */
	public final JSONArray getPicturesJson() {
		JSONArray array = null;
		try {
			if (StringUtils.isNotEmpty(pictures)) {
				array = new JSONArray(pictures);
			}
		} catch (JSONException e) {
			LogUtils.printStackTrace(e);
		}

		return array;
	}

	public final ArrayList<PictureAdapterBean> getPictures() {
		ArrayList<PictureAdapterBean> pictureList = new ArrayList<PictureAdapterBean>();
		final JSONArray array = getPicturesJson();
		if (JSONUtils.isNotEmpty(array)) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.optJSONObject(i);
				if (JSONUtils.isNotEmpty(json)) {
					pictureList.add(new PictureAdapterBean(json));
				}
			}
		}
		return pictureList;
	}

	/**
	 * Returns null when area is empty or is not a JSON object; the parent and grandparent getters
	 * follow one and two "parentArea" links from here.
	 */
	public final JSONObject getAreaJson() {
		JSONObject json = null;

		try {
			if (StringUtils.isNotEmpty(area)) {
				json = new JSONObject(area);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}

		return json;
	}

	public final JSONObject getParentAreaJson() {
		JSONObject json = getAreaJson();
		if (JSONUtils.isNotEmpty(json)) {
			return json.optJSONObject("parentArea");
		}

		return null;
	}

	public final JSONObject getGrandParentAreaJson() {
		JSONObject json = getParentAreaJson();
		if (JSONUtils.isNotEmpty(json)) {
			return json.optJSONObject("parentArea");
		}

		return null;
	}

	/**
	 * Reads contactString from element 0 only, and returns "" when getContactInfosJson yields
	 * nothing usable.
	 */
	public final String getFirstContact() {
		final JSONArray contactInfos = getContactInfosJson();
		if (JSONUtils.isNotEmpty(contactInfos)) {
			return contactInfos.optJSONObject(0).optString("contactString");
		}

		return "";
	}

	public final JSONArray getContactInfosJson() {
		if (StringUtils.isNotEmpty(storeContactInfos)) {
			try {
				return new JSONArray(storeContactInfos);
			} catch (JSONException e) {
				LogUtils.printStackTrace(e);
			}
		}

		return null;
	}

	/**
	 * Skips elements that are not objects and entries whose contactString is empty, keeping the
	 * order of the rest.
	 */
	public final ArrayList<String> getContactStrings() {
		ArrayList<String> contactList = new ArrayList<String>();
		JSONArray contactInfos = getContactInfosJson();
		if (JSONUtils.isNotEmpty(contactInfos)) {
			for (int i = 0; i < contactInfos.length(); i++) {
				JSONObject json = contactInfos.optJSONObject(i);
				if (json != null) {
					String contact = json.optString("contactString");
					if (StringUtils.isNotEmpty(contact)) {
						contactList.add(contact);
					}
				}
			}
		}

		return contactList;
	}

	public final Area getArea() {
		JSONObject json = getAreaJson();
		if (JSONUtils.isNotEmpty(json)) {
			return new Area(json);
		}

		return null;
	}

	public final Area getParentArea() {
		JSONObject json = getParentAreaJson();
		if (JSONUtils.isNotEmpty(json)) {
			return new Area(json);
		}

		return null;
	}

	public final Area getGrandParentArea() {
		JSONObject json = getGrandParentAreaJson();
		if (JSONUtils.isNotEmpty(json)) {
			return new Area(json);
		}

		return null;
	}

	/**
	 * Passes the levels from outermost to innermost; a level is null when the stored chain is
	 * shorter than three.
	 */
	public final String getFullAreaName() {
		Area parent = getGrandParentArea();
		Area middle = getParentArea();
		Area child = getArea();
		return AreaRepository.joinAreaNames(parent, middle, child);
	}

	/**
	 * Each part is trimmed; empty parts, parts that are not all digits and numbers too large for an
	 * int are dropped. For example "1,, 2,x" gives [1, 2].
	 */
	public final ArrayList<Integer> getCategoryIds() {
		ArrayList<Integer> categoryList = new ArrayList<Integer>();
		if (StringUtils.isNotEmpty(storeCategoryCodes)) {
			// split drops trailing empty strings, so "1,2," yields only two parts.
			String[] parts = storeCategoryCodes.split(",");
			if (parts != null && parts.length > 0) {
				for (String part : parts) {
					// A part made only of spaces passes this check and trims to "".
					// TextUtils.isDigitsOnly returns true for "", so the part is then dropped when
					// Integer.valueOf("") throws NumberFormatException.
					if (StringUtils.isEmpty(part)) {
						continue;
					}
					final String p = part.trim();
					if (TextUtils.isDigitsOnly(p)) {
						try {
							categoryList.add(Integer.valueOf(p));
						} catch (NumberFormatException e) {
						}
					}
				}
			}
		}

		return categoryList;
	}
}
