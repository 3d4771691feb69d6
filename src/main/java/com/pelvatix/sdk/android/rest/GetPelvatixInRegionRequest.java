package com.pelvatix.sdk.android.rest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A backend request to fetch all Pelvatix within a region given by a center location
 * (latitude and longitude) and a radius, optionally filtered by tag IDs.
 */
public class GetPelvatixInRegionRequest extends PelvatixInRadiusRequest {

    protected final GetPelvatixInRegionResponse correspondingResponse = new GetPelvatixInRegionResponse();

    private final List<Long> tagIds;

    public GetPelvatixInRegionRequest(final String baseUrlString,
                                       final double center_latitude,
                                       final double center_longitude,
                                       final double regionRadius,
                                       final List<Long> tagIds,
                                       final int bitplaceTypes) {
        super(baseUrlString, center_latitude, center_longitude, regionRadius, bitplaceTypes);
        this.tagIds = tagIds;
    }

    @Override
    protected String getEndPointPath() {
        return "bm/getPelvatixWithinRegion";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        // Starts from the data built by PelvatixInRadiusRequest and adds the tag filter to it.
        final JSONObject ret = super.generateRequestData();
        // A null or empty tag list leaves the key out entirely. An empty array is never sent.
        if (tagIds != null && tagIds.size() > 0) {
            ret.put("tagIdes", new JSONArray(tagIds));
        }
        return ret;
    }

    @Override
    public GetPelvatixInRegionResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }

    /**
     * Asks for the FULL detail level in place of the superclass's value.
     */
    @Override
    protected String getContentDetailLevel() {
        return "FULL";
    }
}
