package com.bellatro.client.android.cache;

import com.bellatro.android.net.HeaderType;
import com.bellatro.client.android.cache.RequestCallback.RequestState;

/**
 * Works one request on a background thread: reads the cached reply as the LaunchMode asks, asks
 * the network, and hands what arrives to CacheResponseCallback, which stores it.
 */
final class CacheLoader implements Runnable {

	private final AbstractApiClient client;

	private final CacheRequest request;

	CacheLoader(final AbstractApiClient client, final CacheRequest request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public void run() {
		final CacheResponseCallback response = new CacheResponseCallback(request);
		final RequestCallback<byte[]> callback = request.callback;
		final RequestState cacheState = new RequestState();
		final byte[] cached = request.cacheStore.readExternal(request.key);
		callback.onStart();
		if (cached != null) {
			cacheState.fromCache = true;
			cacheState.cacheFile = request.cacheStore.getExternalFile(request.key);
			cacheState.lastModified = cacheState.cacheFile.lastModified();
			try {
				if (request.launchMode == LaunchMode.LAUNCH_DATA_IN_ONLY_CACHE) {
					// The cached reply is the answer. The network still renews the cache for the
					// next time, but its reply no longer reaches the callback.
					callback.onSuccess(cached, cacheState);
				} else if (request.launchMode == LaunchMode.LAUNCH_DATA_IN_LAST_CACHE) {
					// The last reply is handed over first; the new one follows.
					callback.onUpdate(cached, cacheState);
				}
			} catch (Exception e) {
				callback.onError(e);
			}
			if (request.launchMode == LaunchMode.LAUNCH_DATA_IN_ONLY_CACHE) {
				callback.onFinish();
				request.valid = false;
			}
		}

		final RequestState state = new RequestState();
		try {
			if (cached != null
					&& request.launchMode == LaunchMode.LAUNCH_DATA_WITH_LAST_MODIFIED) {
				state.lastModified = cacheState.lastModified;
			}
			final byte[] data = client.execute(request.url, request.body,
					request.headerType, state);
			if (data == null) {
				// 304: the server checked the cached reply and it is still current.
				cacheState.checked = true;
				cacheState.valid = true;
				callback.onSuccess(cached, cacheState);
			} else {
				response.onSuccess(data, state);
			}
		} catch (Exception e) {
			response.onError(e);
		}
		response.onFinish();
	}

	/**
	 * One request: where it goes, its cache key and store, and the callback that gets the reply
	 * bytes while the request is valid.
	 */
	static final class CacheRequest {

		final String url;

		final String body;

		final HeaderType headerType;

		final LaunchMode launchMode;

		final String key;

		final FileCache cacheStore;

		final RequestCallback<byte[]> callback;

		/** False once the callback has had its answer. */
		boolean valid = true;

		CacheRequest(final String url, final String body,
				final HeaderType headerType, final LaunchMode launchMode,
				final String key, final FileCache cacheStore,
				final RequestCallback<byte[]> callback) {
			this.url = url;
			this.body = body;
			this.headerType = headerType;
			this.launchMode = launchMode;
			this.key = key;
			this.cacheStore = cacheStore;
			this.callback = callback;
		}
	}
}
