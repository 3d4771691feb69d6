package com.pelvatix.sdk.android.rest;

/**
 * The id the backend gave the created bitplace; 0 when it gave none.
 */
public class CreateBitplaceResponse extends BackendResponse {

    public long getCreatedBitplaceId() {
        return getParsedBodyData().optLong("id");
    }
}
