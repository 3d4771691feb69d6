/*
 * POSTs a Bitplace to bm/createBitplace by writing its fields into a JSON object that already
 * holds the session token. The result goes into the single CreateBitplaceResponse owned by this
 * request.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Bitplace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A backend request to create a new Bitplace.
 */
public class CreateBitplaceRequest extends BackendRequest {

    protected CreateBitplaceResponse correspondingResponse = new CreateBitplaceResponse();
    protected Bitplace bitplace;

    public CreateBitplaceRequest(final String baseUrlString, final Bitplace bitplace) {
        super(baseUrlString);
        this.setBitplaceToCreate(bitplace);
    }

    @Override
    protected String getEndPointPath() {
        return "bm/createBitplace";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // The bitplace adds its own fields into the same object that already carries the session
        // token.
        bitplace.toJSONObject(ret);
        return ret;
    }

    @Override
    public CreateBitplaceResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }

    /**
     * Can replace the bitplace after construction, and the next generateRequestData call uses the
     * new one.
     */
    public void setBitplaceToCreate(final Bitplace bitplace) {
        this.bitplace = bitplace;
    }
}
