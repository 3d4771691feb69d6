package com.dratarel.wsmodule.core;

/**
 * Carries the outcome of an asynchronous call from the background thread to the main thread.
 */
class OperationResult<T> {

	T Result;
}
