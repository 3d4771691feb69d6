package com.pelvatix.sdk.android;

/**
 * The customer id and secret an app starts the SDK with.
 */
class CustomerCredentials {
    private final String customerId;
    private final String customerSecret;

    CustomerCredentials(String customerId, String customerSecret) {
        this.customerId = customerId;
        this.customerSecret = customerSecret;
    }

    String getCustomerId() {
        return customerId;
    }

    String getCustomerSecret() {
        return customerSecret;
    }

    /**
     * Throws IllegalArgumentException when the id or the secret is empty.
     */
    void validateOrThrow() {
        if (customerId == null || customerId.length() == 0) {
            throw new IllegalArgumentException("Pelvatix SDK customer id must not be empty.");
        }
        if (customerSecret == null || customerSecret.length() == 0) {
            throw new IllegalArgumentException("Pelvatix SDK customer secret must not be empty.");
        }
    }
}
