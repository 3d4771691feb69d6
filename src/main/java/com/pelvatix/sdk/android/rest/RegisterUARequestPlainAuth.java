package com.pelvatix.sdk.android.rest;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * A UA registration that authenticates with the customer's credentials in plain form
 * ("id:secret"), sent as an HTTP Basic Authorization header.
 */
public class RegisterUARequestPlainAuth extends RegisterUARequest {

    private final String checksum;

    public RegisterUARequestPlainAuth(String baseUrlString, String uaInstanceId, String uaReleaseId, String checksum,
                                      String pushToken, String advertisingId) {
        super(baseUrlString, uaInstanceId, uaReleaseId, pushToken, advertisingId);
        this.checksum = checksum;
    }

    @Override
    public Map<String, String> getExtraHeaders() {
        String credentials = Base64.encodeToString(checksum.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        return Collections.singletonMap("Authorization", "Basic " + credentials);
    }
}
