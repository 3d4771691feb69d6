package com.dratarel.wsmodule.core;

/**
 * Callback of an asynchronous service call.
 *
 * @param <T> the result type of the call
 */
public interface Response<T> {

	void onFinished(ServiceResult<T> result);
}
