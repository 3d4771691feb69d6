package com.pelvatix.sdk.android;

/**
 * Receives the outcome of an SDK operation: a {@link PelvatixSDK.ResultCode} code and the result,
 * which may be null.
 */
public interface PelvatixOperationCompletionHandler<T> {
    void onOperationComplete(int resultCode, T result);
}
