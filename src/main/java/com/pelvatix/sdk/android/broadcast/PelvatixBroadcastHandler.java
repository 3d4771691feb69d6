package com.pelvatix.sdk.android.broadcast;

/**
 * Gets the payload of an SDK broadcast that an app registered for.
 */
public interface PelvatixBroadcastHandler<T> {
    void onReceivedBroadcast(T data);
}
