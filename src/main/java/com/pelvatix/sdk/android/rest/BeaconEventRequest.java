/*
 * Builds a POST to bm/getBeaconBitplace whose JSON body holds the session access token and the
 * beacon's proximity UUID, major and minor. The answer is parsed by the BeaconEventResponse that
 * this request keeps.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.BeaconIdentifierSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend which beacon bitplace a seen beacon belongs to.
 */
public class BeaconEventRequest extends BackendRequest {

    /**
     * One response object per request; getCorrespondingResponseInstance returns this same instance
     * on every call.
     */
    private final BeaconEventResponse correspondingResponse = new BeaconEventResponse();
    private final BeaconIdentifierSet identifierSet;

    public BeaconEventRequest(String baseUrlString, BeaconIdentifierSet identifierSet) {
        super(baseUrlString);
        this.identifierSet = identifierSet;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "bm/getBeaconBitplace";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // putOpt leaves out any identifier that is null, so the body may carry only some of the
        // three.
        ret.putOpt("proximityUUID", identifierSet.getProximityUUID());
        ret.putOpt("major", identifierSet.getMajor());
        ret.putOpt("minor", identifierSet.getMinor());
        return ret;
    }

    @Override
    public BeaconEventResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
