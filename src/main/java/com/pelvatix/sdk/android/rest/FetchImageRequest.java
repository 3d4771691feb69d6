/*
 * POSTs an image ID with the session token to um/getImage. It passes the same ID to its
 * FetchImageResponse, which later yields the base-64 image text.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchImageRequest extends BackendRequest{

    private final long imageId;
    protected FetchImageResponse correspondingResponse = new FetchImageResponse();

    public FetchImageRequest(String baseUrlString, long imageId) {
        super(baseUrlString);
        this.imageId = imageId;
        // The response gets the ID at construction, together with the request.
        correspondingResponse.setImageId(imageId);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "um/getImage";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // The ID is sent as a string; for example, 7 becomes "7".
        ret.putOpt("imageId",String.valueOf(imageId));
        return ret;
    }

    @Override
    public FetchImageResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
