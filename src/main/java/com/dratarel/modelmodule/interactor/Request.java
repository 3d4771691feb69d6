/*
 * Unit of work identified by a string id, carrying an int priority, a cancelled flag and a
 * response callback; PriorityTaskExecutor reads the id and priority to deduplicate, find and order
 * requests.
 */
package com.dratarel.modelmodule.interactor;

import com.dratarel.modelmodule.response.ResponseCallback;

public class Request<T> implements Runnable {

    String requestId;
    /**
     * Stays 0 until setPriority is called.
     */
    int priority;
    boolean cancelled;
    private ResponseCallback callback;

    public Request(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * A plain Request runs as a no-op on the pool.
     */
    @Override
    public void run() {
        //do nothing
    }

    /**
     * Equal when ids are equal, whatever the priority, cancellation or callback; hashCode matches,
     * with a null id hashing to 0.
     */
    @Override
    public boolean equals(Object o) {
        Request request = (Request) o;
        return this.getRequestId().equals(request.getRequestId());
    }

    @Override
    public int hashCode() {
        return requestId == null ? 0 : requestId.hashCode();
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public ResponseCallback getCallback() {
        return callback;
    }
}
