/*
 * LRU map from key to bitmap whose limit is counted in bytes.
 */
package com.zenratra.stalls.seller.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * In-memory level of BitmapCache. Entries are weighed by their bitmap's byte count, so the maximum
 * is a byte budget.
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {
	final BitmapCache owner;

	BitmapMemoryCache(BitmapCache owner, int maxCacheBytes) {
		super(maxCacheBytes);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Each bitmap weighs its full byte count, so one large bitmap can push out many small
		// ones.
		return value.getByteCount();
	}
}
