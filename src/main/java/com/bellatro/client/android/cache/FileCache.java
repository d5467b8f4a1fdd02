/*
 * Keeps cached byte arrays as files named by key, either under the app's internal cache directory
 * or under externalDir. initCacheDir must run before any other call, since it stores the Context
 * used for every internal path and sets externalDir. Reads yield null for missing, unreadable or
 * empty files. Writes replace existing files and return false when skipped or when writing throws.
 * toKey turns a string into a key through MD5.getMD5.
 */
package com.bellatro.client.android.cache;

import android.content.Context;
import android.os.Environment;

import com.bellatro.android.util.IOUtils;
import com.bellatro.android.util.LogUtils;
import com.bellatro.android.util.MD5;
import com.bellatro.android.util.StringUtils;

import java.io.File;
import java.io.IOException;

public class FileCache implements CacheStore {

	/** Log tag */
	private static final String TAG = "app_file_cache";

	/** do read cache file */
	private final byte[] readCacheFile(final File cacheFile) {
		if (cacheFile.exists() && cacheFile.canRead()) {
			byte[] cacheData = IOUtils.toByteArray(cacheFile);
			if (cacheData != null && cacheData.length > 0) {
				LogUtils.i(TAG,
						"Read Cache File: " + cacheFile + " Success, "
								+ cacheData.length + " bytes.");
				return cacheData;
			}
		}

		return null;
	}

	public final byte[] readExternal(final String key) {
		final File cacheFile = getExternalFile(key);
		return readCacheFile(cacheFile);
	}
	
	@Override
	public final File getExternalFile(final String key){
		// Paths are joined by plain concatenation, so a key containing '/' lands in a
		// subdirectory; externalDir must already be set.
		final String filePath = externalDir.getAbsolutePath() + "/" + key;
		return new File(filePath);
	}

	/** 缓存目录 */
	private File externalDir;
	
	/** Context上下文，用于获取getCacheDir */
	private Context context;

	/**
	 * 设置缓存目录
	 * 
	 * @param context
	 *            上下文
	 * @param customDirName
	 *            外部缓存目录
	 */
	public final void initCacheDir(final Context context,
			final String customDirName) {
		// The context is kept because getInternalFile and saveInternal resolve the cache directory
		// through it on every call.
		this.context = context;
		// 使用内置Cache目录做为缓存目录
		File tmpCacheDir = context.getCacheDir();
		// 如果配置了文件缓存目录且外部存储已挂载，则使用外置目录做为缓存目录
		if (StringUtils.isNotEmpty(customDirName)) {
			// useExternal stays true only when external storage is mounted and the .nomedia probe in
			// the new directory is readable and writable. Otherwise the internal cache directory
			// is used.
			boolean useExternal = false;
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				useExternal = true;
				// customDirName is appended directly to the storage root, so it needs its own
				// leading separator, e.g. "/myapp/cache" gives <root>/myapp/cache.
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + customDirName;
				tmpCacheDir = new File(path);
				// The mkdirs result is not checked; the .nomedia probe below decides whether the
				// directory is usable.
				tmpCacheDir.mkdirs();
				if (!ensureWritableDir(tmpCacheDir)) {
					useExternal = false;
				}
			}
			if (!useExternal) {
				tmpCacheDir = context.getCacheDir();
			}
		}
		setExternalDir(tmpCacheDir);
		LogUtils.i(TAG, "Cache Directory: " + getExternalDir());
	}

	/** Base cache 缓存目录 */
	public final void setExternalDir(final File cacheDir) {
		this.externalDir = cacheDir;
	}

	@Override
	public final boolean saveInternal(final String key, final byte[] data) {
		// The write is gated on the internal cache directory being writable, the same directory
		// the key is resolved under.
		return writeCacheFile(context.getCacheDir(), getInternalFile(key), data);
	}

	/**
	 * 最终写入缓存的方法
	 * 
	 * @param baseDir
	 *            缓存根目录
	 * @param cacheFile
	 *            Cache文件
	 * @param data
	 *            缓存内容
	 * @return 是否写入成功
	 */
	private boolean writeCacheFile(File baseDir, File cacheFile, byte[] data) {
		boolean result = false;
		// Returns false without touching disk when the base directory is null or not writable, or
		// when data is null or empty.
		if (baseDir != null && baseDir.canWrite()) {
			if (data != null && data.length > 0) {
				// Creates intermediate directories so keys with path segments can be written.
				cacheFile.getParentFile().mkdirs();
				try {
					// Both branches write the same way; the existence check only picks the "Add"
					// or "Replace" log message.
					if (!cacheFile.exists()) {
						result = IOUtils.writeFile(cacheFile, data);
						LogUtils.i(TAG, "Add Cache File: " + cacheFile
								+ " Saved, " + data.length + " bytes.");
					} else {
						result = IOUtils.writeFile(cacheFile, data);
						LogUtils.i(TAG,
								"Replace Cache File: " + cacheFile
										+ " Saved, " + data.length
										+ " bytes.");
					}
				} catch (Exception e) {
					// Any exception from writing leaves result false.
					LogUtils.printStackTrace(e);
				}
			}
		}
		return result;
	}

	/**
	 * 设置可以不被扫描，使用缓存目录下的空文件.nomedia，标志可以不被扫描或被多媒体扫描到
	 * 
	 * @param dir
	 *            缓存目录
	 * @return .nomedia文件是否可读写
	 */
	private boolean ensureWritableDir(File dir) {
		// If the probe file cannot be created it does not exist, so canRead and canWrite are false
		// and initCacheDir falls back to internal storage.
		File nomediaFile = new File(dir.getPath() + "/.nomedia");
		if (!nomediaFile.exists()) {
			try {
				nomediaFile.createNewFile();
			} catch (IOException e) {
				LogUtils.printStackTrace(e);
			}
		}
		return nomediaFile.canRead() && nomediaFile.canWrite();
	}

	@Override
	public final File getInternalFile(final String key) {
		final String filePath = context.getCacheDir().getAbsolutePath() + "/"
				+ key;
		return new File(filePath);
	}

	@Override
	public final boolean saveExternal(final String key, final byte[] data) {
		return writeCacheFile(getExternalDir(), getExternalFile(key), data);
	}

	@Override
	public final byte[] readInternal(final String key) {
		final File cacheFile = getInternalFile(key);
		return readCacheFile(cacheFile);
	}

	@Override
	public final String toKey(final String sign) {
		// Returns null for a null sign; otherwise hashes the string's bytes in the platform
		// default charset.
		return sign != null ? MD5.getMD5(sign.getBytes()) : null;
	}

	/** Base cache 缓存目录 */
	public final File getExternalDir() {
		return externalDir;
	}
}
