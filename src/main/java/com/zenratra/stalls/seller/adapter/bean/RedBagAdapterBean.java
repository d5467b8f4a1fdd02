/*
 * Holds one red-bag entry for a seller, parsed from JSON: the activity's own fields, plus title,
 * money, level and conditions copied from its nested "hongBao" object. At construction it also
 * formats the deadline and the pick-up time into display strings with a shared date pattern.
 * parseRedBagList builds a list of these beans from a JSON array.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedBagAdapterBean extends AbstractBaseAdapter.AdapterBean {

	/**
	 * Shared by every instance; SimpleDateFormat keeps mutable state between calls, so formatting
	 * through it should stay on one thread.
	 */
	public static final SimpleDateFormat SHOW_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

	private static final long serialVersionUID = 1121401001744789944L;

	public int hongBaoActiveID; // 红包活动ID
	public int currentTurnover; // 当前销售额
	public int getStatus; // 用户是否领取
	public int hongBaoType; // 红包类型
	public String getDT; // 用户领取时间

	// 以下字段来自 hongBao 对象
	public String title; // 红包标题
	public String explainDesc; // 红包说明
	public String deadline; // 截止时间(可领取)
	public int money; // 金额
	public int level; // 红包等级
	public int turnoverCondition; // 交易额条件

	public String mShowGetDeadLineDate;
	public String mShowGetDate;

	public RedBagAdapterBean(JSONObject jo) {
		super();
		this.hongBaoActiveID = jo.optInt("hongBaoActiveID");
		// optDouble then a cast truncates toward zero: 12.9 becomes 12; a missing key yields NaN,
		// which the cast turns into 0.
		this.currentTurnover = (int) jo.optDouble("currentTurnover");
		this.getStatus = jo.optInt("getStatus");
		this.hongBaoType = jo.optInt("hongBaoType");
		// optString yields "" when the key is missing.
		this.getDT = jo.optString("getDT");
		{
			// If "hongBao" is absent or empty, title, explainDesc and deadline stay null and the
			// numeric fields stay 0.
			final JSONObject redBagObj = jo.optJSONObject("hongBao");
			if (JSONUtils.isNotEmpty(redBagObj)) {
				this.title = redBagObj.optString("title");
				this.explainDesc = redBagObj.optString("explainDesc");
				this.deadline = redBagObj.optString("deadline");
				this.money = (int) redBagObj.optDouble("money");
				this.level = redBagObj.optInt("level");
				this.turnoverCondition = (int) redBagObj.optDouble("turnoverCondition");
			}
		}
		// Must run after the "hongBao" block so deadline is already filled; both display strings
		// come from the millisecond value that parseServiceTime returns.
		mShowGetDeadLineDate = SHOW_DATE_FORMAT.format(new Date(parseServiceTime(deadline)));
		mShowGetDate = SHOW_DATE_FORMAT.format(new Date(parseServiceTime(getDT)));
	}

	/**
	 * Always returns a list; entries that are not non-empty objects are skipped.
	 */
	public static final ArrayList<RedBagAdapterBean> parseRedBagList(JSONArray ja) {
		final ArrayList<RedBagAdapterBean> result = new ArrayList<RedBagAdapterBean>();
		if (JSONUtils.isNotEmpty(ja)) {
			final int size = ja.length();
			for (int i = 0; i < size; i++) {
				final JSONObject jo = ja.optJSONObject(i);
				if (JSONUtils.isNotEmpty(jo)) {
					result.add(new RedBagAdapterBean(jo));
				}
			}
		}
		return result;
	}
}
