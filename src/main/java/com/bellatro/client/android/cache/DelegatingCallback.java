/*
 * Implements RequestCallback by passing each event to an optional delegate set through
 * setDelegate; with no delegate, every event is dropped. Subclasses such as CacheResponseCallback
 * override single events and inherit the rest.
 */
package com.bellatro.client.android.cache;

/**
 * 包装的代理回调，将所有回调事件转发给委托的回调对象（如果有）。
 * 
 * @param <T>
 */
public class DelegatingCallback<T> implements RequestCallback<T> {

	/** 委托的回调对象 */
	private RequestCallback<T> delegate = null;

	/** 是否有委托对象，默认false */
	private boolean hasDelegate = false;

	/**
	 * 设置代理回调对象
	 * 
	 * @param delegate
	 *            回调对象
	 * @return 链式调用
	 */
	public final DelegatingCallback<T> setDelegate(
			final RequestCallback<T> delegate) {
		this.delegate = delegate;
		// hasDelegate is derived from the null check, so passing null turns forwarding off instead
		// of causing a NullPointerException later.
		this.hasDelegate = this.delegate != null;
		return this;
	}

	@Override
	public void onStart() {
		if (hasDelegate) {
			delegate.onStart();
		}
	}

	@Override
	public void onError(Exception error) {
		if (hasDelegate) {
			delegate.onError(error);
		}
	}

	@Override
	public void onSuccess(T data, RequestState state) throws Exception {
		if (hasDelegate) {
			delegate.onSuccess(data, state);
		}
	}

	@Override
	public void onFinish() {
		if (hasDelegate) {
			delegate.onFinish();
		}
	}

	@Override
	public void onUpdate(T data, RequestState state) throws Exception {
		if (hasDelegate) {
			delegate.onUpdate(data, state);
		}
	}

}
