package com.dratarel.wsmodule.core;

import com.dratarel.wsmodule.models.ApplicationType;

import java.util.HashMap;
import java.util.Map;

/**
 * Brand configuration: the API key an app ships selects its brand and application type.
 */
class ApiKeyHelper {

	private static final Map<String, BrandType> brandMap = new HashMap<>();
	private static final Map<String, ApplicationType> applicationTypeMap = new HashMap<>();

	static void init() {
		if (brandMap.isEmpty()) {
			// The shop app (TelekomShopApplication.API_KEY).
			add("YOUR_API_KEY", BrandType.TSG, ApplicationType.VP_RETAIL);
		}
	}

	static Map<String, BrandType> getBrandMap() {
		return brandMap;
	}

	static Map<String, ApplicationType> getApplicationTypeMap() {
		return applicationTypeMap;
	}

	private static void add(String apiKey, BrandType brand, ApplicationType applicationType) {
		brandMap.put(apiKey, brand);
		applicationTypeMap.put(apiKey, applicationType);
	}
}
