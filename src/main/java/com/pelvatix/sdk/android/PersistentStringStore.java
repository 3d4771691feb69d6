/*
 * Declares operations to store, read, remove and clear persisted string data.
 */
package com.pelvatix.sdk.android;

interface PersistentStringStore {
    void storeKey(String value);
    String getKey();
    void removeKey(String value);
    void clear();

    String getValue();
}
