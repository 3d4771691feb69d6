/*
 * Maps each header constant to its wire name; for example, getKey on SESSION_ACCESS_TOKEN gives
 * "X-Session-Access-Token".
 */
package com.pelvatix.sdk.android.rest;

/**
 * The HTTP headers every backend request carries.
 */
public enum Header {
    CONTENT_TYPE("Content-Type"),
    SDK_VERSION("X-SDK-Version"),
    UA_RELEASE("X-UA-Release"),
    SESSION_ACCESS_TOKEN("X-Session-Access-Token");

    private final String key;

    Header(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
