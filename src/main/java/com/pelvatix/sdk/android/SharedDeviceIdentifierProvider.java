/*
 * Supplies a device identifier, or throws a checked exception that wraps the underlying cause.
 */
package com.pelvatix.sdk.android;

interface SharedDeviceIdentifierProvider {
    String getIdentifier() throws IdentifierNotAvailableException;

    class IdentifierNotAvailableException extends Exception{

        IdentifierNotAvailableException(Throwable throwable) {
            super(throwable);
        }
    }
}
