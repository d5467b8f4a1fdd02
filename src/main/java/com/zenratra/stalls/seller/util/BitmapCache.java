/*
 * Two-level image cache for Volley's ImageLoader. Bitmaps live in an in-memory LRU cache and also
 * as encoded bytes in a CacheStore, under "/imageCache/" plus the store's key for the URL.
 */
package com.zenratra.stalls.seller.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.bellatro.android.util.IOUtils;
import com.bellatro.client.android.cache.CacheStore;

import java.io.File;

public class BitmapCache implements ImageLoader.ImageCache {
	private CacheStore diskStorage;
	private LruCache<String, Bitmap> memoryCache;

	public BitmapCache(CacheStore diskStorage) {
		// The default memory limit is 10 * 1024 * 1024 = 10,485,760, passed on to
		// BitmapMemoryCache.
		this(diskStorage, 10 * 1024 * 1024);
	}

	public BitmapCache(CacheStore diskStorage, int maxCacheBytes) {
		this.diskStorage = diskStorage;
		memoryCache = new BitmapMemoryCache(this, maxCacheBytes);
	}

	@Override
	public Bitmap getBitmap(String key) {
		Bitmap result = memoryCache.get(key);
		// On a memory miss the bitmap is decoded from disk but not put back into memory, so each
		// later disk hit decodes again.
		if (result == null) {
			String cacheKey = "/imageCache/" + diskStorage.toKey(key);
			byte[] data = diskStorage.readInternal(cacheKey);
			if (data != null && data.length > 0) {
				result = IOUtils.decodeBitmap(data);
			}
		}

		return result;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		this.memoryCache.put(key, bitmap);
		String cacheKey = "/imageCache/" + diskStorage.toKey(key);
		File cacheFile = this.diskStorage.getInternalFile(cacheKey);
		// An existing disk file is left as it is, so a later bitmap for the same key replaces only
		// the memory copy.
		if (!cacheFile.exists()) {
			byte[] data = IOUtils.getBitmapData(bitmap);
			if (data != null && data.length > 0) {
				this.diskStorage.saveInternal(cacheKey, data);
			}
		}

	}
}
