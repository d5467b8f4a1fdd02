/*
 * Declares key-based reads, writes and file lookups for an internal and an external cache
 * location, plus key derivation.
 */
package com.bellatro.client.android.cache;

import java.io.File;

public interface CacheStore {

	public File getExternalFile(String key);

	public boolean saveInternal(String key, byte[] data);

	public File getInternalFile(String key);

	public boolean saveExternal(String key, byte[] data);

	public byte[] readInternal(String key);

	public String toKey(String key);
}
