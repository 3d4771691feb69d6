package com.dratarel.modelmodule.service;

import com.dratarel.modelmodule.interactor.ApiService;

/**
 * Common type of the content services (hotspots, newsletters); an ApiService like the others.
 */
public interface ModelService extends ApiService {
}
