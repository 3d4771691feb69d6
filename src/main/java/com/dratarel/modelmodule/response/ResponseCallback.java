/*
 * Receives an asynchronous result, either the typed data or an ErrorResponse.
 */
package com.dratarel.modelmodule.response;

public interface ResponseCallback<T> {

	public void onSuccess(T responseData);

	public void onError(ErrorResponse errorResponse);
}
