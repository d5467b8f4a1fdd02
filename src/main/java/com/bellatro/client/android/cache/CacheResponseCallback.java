/*
 * Relays a byte-array request's events to the owning CacheRequest's callback only while
 * owner.valid is true, and also writes successful data to the owner's cache store.
 */
package com.bellatro.client.android.cache;

class CacheResponseCallback extends DelegatingCallback<byte[]> {

	final CacheLoader.CacheRequest owner;

	CacheResponseCallback(final CacheLoader.CacheRequest parent) {
		owner = parent;
	}

	@Override
	public void onError(final Exception error) {
		if (owner.valid) {
			owner.callback.onError(error);
		}
	}

	@Override
	public void onSuccess(final byte[] data, final RequestState state) {
		try {
			if (owner.valid) {
				owner.callback.onSuccess(data, state);
			}
		} catch (Exception e) {
			onError(e);
		}
		// Runs even when the owner is no longer valid or its callback threw.
		owner.cacheStore.saveExternal(owner.key, data);
	}

	@Override
	public void onFinish() {
		if (owner.valid) {
			owner.callback.onFinish();
		}
	}
}
