package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request about the pelvatix within a radius (metres) around a centre, of the kinds in a
 * {@link com.pelvatix.sdk.android.datatypes.BitplaceType} mask.
 */
public abstract class PelvatixInRadiusRequest extends BackendRequest {

    private final double latitude;
    private final double longitude;
    private final double radius;
    private final int bitplaceTypes;

    protected PelvatixInRadiusRequest(String baseUrlString, double latitude, double longitude, double radius,
                                      int bitplaceTypes) {
        super(baseUrlString);
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.bitplaceTypes = bitplaceTypes;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        ret.put("latitude", latitude);
        ret.put("longitude", longitude);
        ret.put("radius", radius);
        ret.put("bitplaceTypes", bitplaceTypes);
        ret.put("detailLevel", getContentDetailLevel());
        return ret;
    }

    /**
     * How much of each bitplace the backend returns: "BASIC" (place only) or "FULL".
     */
    protected String getContentDetailLevel() {
        return "BASIC";
    }
}
