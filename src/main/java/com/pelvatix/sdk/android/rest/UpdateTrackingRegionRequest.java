/*
 * Reuses the radius body of PelvatixInRadiusRequest (centre, radius, type mask) but posts it to
 * "bm/getTrackingRegion". It also asks for the "FULL" detail level instead of "BASIC".
 */
package com.pelvatix.sdk.android.rest;

/**
 * Fetches the tracking region around a location: the circle and the pelvatix inside it.
 */
public class UpdateTrackingRegionRequest extends PelvatixInRadiusRequest {

    /**
     * The single response object, returned by getCorrespondingResponseInstance on every call.
     */
    protected final UpdateTrackingRegionResponse correspondingResponse = new UpdateTrackingRegionResponse();

    public UpdateTrackingRegionRequest(String baseUrlString, double latitude, double longitude, double radius,
                                       int bitplaceTypes) {
        super(baseUrlString, latitude, longitude, radius, bitplaceTypes);
    }

    @Override
    protected String getEndPointPath() {
        return "bm/getTrackingRegion";
    }

    @Override
    protected String getContentDetailLevel() {
        // Overrides the base "BASIC", so the body's detailLevel field becomes "FULL".
        return "FULL";
    }

    @Override
    public UpdateTrackingRegionResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
