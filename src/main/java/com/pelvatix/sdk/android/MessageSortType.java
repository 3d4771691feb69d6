package com.pelvatix.sdk.android;

/**
 * Order of inbox messages: newest first, or nearest first (needs a location).
 */
public enum MessageSortType {
    DATE, DISTANCE
}
