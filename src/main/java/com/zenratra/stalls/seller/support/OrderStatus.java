/*
 * Order states, each with a description, a short seller label, a string key and a numeric code;
 * fromCode maps a code back to its state.
 */
package com.zenratra.stalls.seller.support;

public enum OrderStatus {
	waitPayment("待付款", "未付款", "waitPayment", 0), close("待付款", "已关闭", "close", 1), waitDelivery("买家已付款，等待卖家发货", "待发货",
			"waitDelivery", 2), waitCfmOfReceipt("卖家已发货，等待买家收货", "待收货", "waitCfmOfReceipt", 3), Receipted("买家已收货（完成）",
			"已完成", "Receipted", 4), refundApp("买家申请退款中", "申请退款中", "refundApp", 5), Refunded("同意，已退款",
			"已退款", "Refunded", 6), arbitrationApp("申请仲裁", "仲裁中", "arbitrationApp", 7), Arbitrated("已仲裁处理",
			"已关闭", "Arbitrated", 8);

	/**
	 * 描述
	 */
	public final String title;
	/**
	 * 短标签
	 */
	public final String sellerLabel;
	/**
	 * 键值
	 */
	public final String key;
	public final int code;

	/**
	 * Codes run from 0 to 8 in declaration order. close and Arbitrated share a sellerLabel, so a
	 * label alone cannot identify a state.
	 */
	private OrderStatus(String title, String sellerLabel, String key, int code) {
		this.title = title;
		this.sellerLabel = sellerLabel;
		this.key = key;
		this.code = code;
	}

	public static final OrderStatus fromCode(int code) {
		OrderStatus[] statuses = values();
		for (OrderStatus item : statuses) {
			// A code outside 0 to 8 finds no match and returns null, so callers must check the
			// result.
			if (item.code == code) {
				return item;
			}
		}

		return null;
	}

}
