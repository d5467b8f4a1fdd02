package com.bellatro.client.android.cache;

/**
 * Does nothing on any event; a subclass overrides only the events it handles.
 * 
 * @param <T>
 */
public abstract class RequestCallbackAdapter<T> implements RequestCallback<T> {

	@Override
	public void onStart() {
	}

	@Override
	public void onUpdate(T data, RequestState state) throws Exception {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(T data, RequestState state) throws Exception {
	}
}
