package com.dratarel.modelmodule.interactor;

/**
 * Common type of the module's service interfaces. Implementations extend BaseInteractor, which
 * queues their requests and dispatches the results.
 */
public interface ApiService {
}
