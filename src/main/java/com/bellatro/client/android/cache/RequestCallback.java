package com.bellatro.client.android.cache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public interface RequestCallback<T> {

	public class RequestState {

		/**
		 * Shared instances with public mutable fields, so a change made through one reference is
		 * seen by every user.
		 */
		public static final RequestState DEFAULT = new RequestState();

		public static final RequestState FORCE_NETWORK = new RequestState();

		static {
			// FORCE_NETWORK differs from DEFAULT only in this flag.
			FORCE_NETWORK.forceNetwork = true;
		}

		/** Http Response Headers */
		public final Map<String, String> headers;

		/** Http Response Content */
		public byte[] data;

		/** Http Response Last Modified */
		public long lastModified;

		/** Expire time */
		public long expireTime;

		/** If current data from local cache. */
		public boolean fromCache;

		/** If checked with server. */
		public boolean checked;

		/** If the response is valid. */
		public boolean valid;

		/** Http response etag */
		public String etag;

		/** Http request last etag */
		public String lastEtag;

		/** Cache file object */
		public File cacheFile;

		/** If force read from network, this will be true. */
		public boolean forceNetwork;

		public RequestState() {
			headers = new HashMap<String, String>();
			data = null;
			lastModified = 0L;
			expireTime = 0L;
			fromCache = false;
			checked = false;
			valid = false;
			etag = lastEtag = null;
			cacheFile = null;
			forceNetwork = false;
		}

		/**
		 * True when checked, valid and the etag equals the last etag.
		 */
		public boolean isUpToDate() {
			// When checked and valid are both true, etag must be non-null or this throws
			// NullPointerException. lastEtag may be null.
			return checked && valid && etag.equals(lastEtag);
		}
	}

	public void onStart();

	public void onUpdate(T data, RequestState state) throws Exception;

	public void onFinish();

	public void onError(Exception e);

	public void onSuccess(T data, RequestState state) throws Exception;

}
