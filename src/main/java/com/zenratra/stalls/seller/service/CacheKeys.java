/*
 * Holds fixed file names used as cache keys; each method always returns the same constant string.
 */
package com.zenratra.stalls.seller.service;

/**
 * Keys under which the base data lists are cached on the device.
 */
public final class CacheKeys {

	/** 地区列表 */
	public static String areaKey() {
		return "base_area.json";
	}

	/** 银行列表 */
	public static String bankKey() {
		return "base_bank.json";
	}

	/** 分类列表 */
	public static String categoryKey() {
		return "base_category.json";
	}
}
