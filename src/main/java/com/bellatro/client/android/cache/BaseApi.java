package com.bellatro.client.android.cache;

/**
 * What every api client offers besides its own requests: the cache store its replies and files
 * are kept in.
 */
public interface BaseApi extends CacheStore {
}
