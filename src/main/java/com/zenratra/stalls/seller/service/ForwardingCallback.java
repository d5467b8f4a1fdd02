/*
 * Relays each request event first to an optional caller listener and then to the parent
 * DelegatingCallback. Success and update payloads arrive as JSONObject; the listener gets them
 * wrapped in a new ApiResponse, while the parent gets the raw JSON.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

import org.json.JSONObject;

class ForwardingCallback extends DelegatingCallback {
    final StallsServiceImpl service;
    private final RequestCallback listener;

    /**
     * Fixed at construction, so a null listener is never called.
     */
    boolean hasListener;

    ForwardingCallback(StallsServiceImpl service, RequestCallback requestListener) {
        this.service = service;
        this.listener = requestListener;
        this.hasListener = requestListener != null;
    }

    @Override
    public void onStart() {
        if(hasListener) {
            listener.onStart();
        }
        super.onStart();
    }

    @Override
    public void onError(Exception error) {
        if (hasListener) {
            listener.onError(error);
        }
        super.onError(error);
    }

    @Override
    public void onSuccess(Object response, RequestCallback.RequestState state) throws Exception {
        // The cast throws ClassCastException if the payload is not a JSONObject, and this happens
        // before either receiver is told.
        notifySuccess((JSONObject) response, state);
    }

    public void notifyUpdate(JSONObject response, RequestCallback.RequestState state) throws Exception {
        if (hasListener) {
            // A new ApiResponse is built for each event, while the parent's onUpdate still
            // receives the raw JSON.
            listener.onUpdate(new ApiResponse(response), state);
        }
        super.onUpdate(response, state);
    }

    @Override
    public void onFinish() {
        if (hasListener) {
            listener.onFinish();
        }
        super.onFinish();
    }

    @Override
    public void onUpdate(Object response, RequestCallback.RequestState state) throws Exception {
        notifyUpdate((JSONObject) response, state);
    }

    public void notifySuccess(JSONObject json, RequestCallback.RequestState state) throws Exception {
        if (hasListener) {
            listener.onSuccess(new ApiResponse(json), state);
        }
        super.onSuccess(json, state);
    }
}
