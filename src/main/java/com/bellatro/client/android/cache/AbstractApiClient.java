package com.bellatro.client.android.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellatro.android.exception.RetryableException;
import com.bellatro.android.http.HttpStatusException;
import com.bellatro.android.net.HeaderType;
import com.bellatro.android.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts form requests over HTTP on a background thread and hands the JSON replies to the callbacks
 * on the main thread. Every reply is kept in the client's FileCache, and read back from it as the
 * request's LaunchMode asks.
 */
public abstract class AbstractApiClient implements BaseApi {

	/** Context上下文 */
	protected final Context context;

	/** 文件缓存 */
	private final FileCache fileCache = new FileCache();

	/** 主线程Handler，所有回调都在主线程执行 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AbstractApiClient(final Context context) {
		this.context = context;
	}

	/**
	 * 设置缓存目录
	 * 
	 * @param context
	 *            上下文
	 * @param customDirName
	 *            外部缓存目录，以"/"开头
	 */
	public final void setCachePath(final Context context,
			final String customDirName) {
		fileCache.initCacheDir(context, customDirName);
	}

	/** 缓存目录 */
	public final File getExternalDir() {
		return fileCache.getExternalDir();
	}

	/** 在主线程执行 */
	public final void post(final Runnable task) {
		handler.post(task);
	}

	/**
	 * 发送请求：params以表单提交到url，应答按JSON解析后在主线程回调。
	 */
	public void request(final String url, final LaunchMode launchMode,
			final HeaderType headerType, final Map<String, String> params,
			final RequestCallback<JSONObject> callback) {
		final StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// A param without a value is not sent.
			if (param.getValue() != null) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
						.append('=')
						.append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
			}
		}
		final String key = toKey(url + "?" + body);
		new Thread(new CacheLoader(this, new CacheLoader.CacheRequest(url,
				body.toString(), headerType, launchMode, key, fileCache,
				new MainThreadCallback(callback)))).start();
	}

	/**
	 * Posts the form body to url and returns the reply; null when lastModified was sent and the
	 * server answers 304. A reply other than 2xx is thrown as HttpStatusException, no reply as RetryableException.
	 */
	final byte[] execute(final String url, final String body,
			final HeaderType headerType, final RequestCallback.RequestState state)
			throws Exception {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			if (headerType == HeaderType.DEFAULT) {
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=utf-8");
			}
			if (state.lastModified > 0) {
				connection.setIfModifiedSince(state.lastModified);
			}
			final OutputStream out = connection.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();

			final int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_NOT_MODIFIED
					&& state.lastModified > 0) {
				return null;
			}
			if (status < 200 || status >= 300) {
				throw new HttpStatusException(status);
			}
			final InputStream in = connection.getInputStream();
			try {
				return IOUtils.readAll(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// No answer: callers retry a RetryableException and show the network error for its -1.
			throw new RetryableException(e);
		} finally {
			connection.disconnect();
		}
	}

	@Override
	public final File getExternalFile(final String key) {
		return fileCache.getExternalFile(key);
	}

	@Override
	public final boolean saveInternal(final String key, final byte[] data) {
		return fileCache.saveInternal(key, data);
	}

	@Override
	public final File getInternalFile(final String key) {
		return fileCache.getInternalFile(key);
	}

	@Override
	public final boolean saveExternal(final String key, final byte[] data) {
		return fileCache.saveExternal(key, data);
	}

	@Override
	public final byte[] readInternal(final String key) {
		return fileCache.readInternal(key);
	}

	@Override
	public final String toKey(final String key) {
		return fileCache.toKey(key);
	}

	/**
	 * Hands each event to the callback on the main thread, the reply parsed as a JSON object.
	 */
	private final class MainThreadCallback implements RequestCallback<byte[]> {

		private final RequestCallback<JSONObject> callback;

		MainThreadCallback(final RequestCallback<JSONObject> callback) {
			this.callback = callback;
		}

		@Override
		public void onStart() {
			post(new CallbackTask(callback, CallbackTask.START, null, null, null));
		}

		@Override
		public void onUpdate(final byte[] data, final RequestState state) {
			post(new CallbackTask(callback, CallbackTask.UPDATE, data, state, null));
		}

		@Override
		public void onFinish() {
			post(new CallbackTask(callback, CallbackTask.FINISH, null, null, null));
		}

		@Override
		public void onError(final Exception e) {
			post(new CallbackTask(callback, CallbackTask.ERROR, null, null, e));
		}

		@Override
		public void onSuccess(final byte[] data, final RequestState state) {
			post(new CallbackTask(callback, CallbackTask.SUCCESS, data, state, null));
		}
	}

	/**
	 * One callback event, run on the main thread. A reply that is not a JSON object, or a
	 * callback that throws, ends in onError.
	 */
	private static final class CallbackTask implements Runnable {

		static final int START = 0, UPDATE = 1, SUCCESS = 2, ERROR = 3,
				FINISH = 4;

		private final RequestCallback<JSONObject> callback;
		private final int event;
		private final byte[] data;
		private final RequestCallback.RequestState state;
		private final Exception error;

		CallbackTask(final RequestCallback<JSONObject> callback, final int event,
				final byte[] data, final RequestCallback.RequestState state,
				final Exception error) {
			this.callback = callback;
			this.event = event;
			this.data = data;
			this.state = state;
			this.error = error;
		}

		@Override
		public void run() {
			try {
				switch (event) {
				case START:
					callback.onStart();
					break;
				case UPDATE:
					callback.onUpdate(new JSONObject(new String(data, StandardCharsets.UTF_8)), state);
					break;
				case SUCCESS:
					callback.onSuccess(new JSONObject(new String(data, StandardCharsets.UTF_8)), state);
					break;
				case ERROR:
					callback.onError(error);
					break;
				default:
					callback.onFinish();
					break;
				}
			} catch (Exception e) {
				callback.onError(e);
			}
		}
	}
}
