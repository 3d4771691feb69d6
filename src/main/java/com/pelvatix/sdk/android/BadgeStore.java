package com.pelvatix.sdk.android;

/**
 * The base URL of the SDK's backend; every request path is appended to it.
 */
interface BadgeStore {

    boolean setBaseApiUrl(String apiUrl);

    boolean resetBaseApiUrl();

    String getBaseApiUrl();
}
