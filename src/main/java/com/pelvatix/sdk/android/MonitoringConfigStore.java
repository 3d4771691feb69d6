package com.pelvatix.sdk.android;

/**
 * The install's registration with the backend: what the app last provided, what was last
 * registered, and the UA instance id the backend assigned.
 */
interface MonitoringConfigStore {

    void saveUaInstanceId(String uaInstanceId);

    String getUaInstanceId();

    void saveLastRegistered(String uaReleaseId, String customerId);

    String getLastProvidedCustomerId();

    String getLastProvidedCustomerSecret();

    String getLastProvidedUaReleaseId();

    /**
     * The credentials the registration request authenticates with.
     */
    String getUaChecksum();

    boolean isRegistrationStale();
}
