/*
 * POSTs a bitplace ID with the session token to bm/readBitplace. It gives the same ID to its
 * response object, so the response knows which bitplace it holds.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A backend request to fetch information of a single Bitplace by ID.
 */
public class FetchBitplaceRequest extends BackendRequest {

    protected FetchBitplaceResponse correspondingResponse = new FetchBitplaceResponse();
    protected long bitplaceId;

    public FetchBitplaceRequest(final String baseUrlString, final long bitplaceId) {
        super(baseUrlString);
        this.setBitplaceId(bitplaceId);
        // The response is told the ID at construction time.
        correspondingResponse.setBitplaceId(bitplaceId);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "bm/readBitplace";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // The ID is sent as a decimal string; for example, 42 becomes "42".
        ret.putOpt("id", String.valueOf(bitplaceId));
        return ret;
    }

    @Override
    public FetchBitplaceResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }

    /**
     * Changes only the ID sent in the request; the response keeps the ID given to the constructor.
     */
    public void setBitplaceId(final long bitplaceId) {
        this.bitplaceId = bitplaceId;
    }
}
