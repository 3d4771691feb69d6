/*
 * Carries one tracking region in a diagnostics event, built through the nested Builder.
 * setTrackingRegion keeps the region on the builder, and build creates the event, fills the common
 * fields, then copies the region into it.
 */
package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.TrackingRegion;

/**
 * A tracking region was fetched and put to use.
 */
public class TrackingRegionRegistrationEvent extends LoggableEvent {

    private TrackingRegion trackingRegion;

    public TrackingRegion getTrackingRegion() {
        return trackingRegion;
    }

    @Override
    public String getType() {
        return "TrackingRegionRegistrationEvent";
    }

    public static class Builder extends LoggableEvent.Builder {
        private TrackingRegion trackingRegion;

        public Builder setTrackingRegion(TrackingRegion trackingRegion) {
            this.trackingRegion = trackingRegion;
            return this;
        }

        /**
         * The base version runs first so the common event fields are filled before the region is
         * copied.
         */
        protected void setBuildDataInEvent(TrackingRegionRegistrationEvent event) {
            super.setBuildDataInEvent(event);
            event.trackingRegion = this.trackingRegion;
        }

        @Override
        protected String getDefaultName() {
            return "TrackingRegionRegistration";
        }

        @Override
        public TrackingRegionRegistrationEvent build() {
            TrackingRegionRegistrationEvent event = new TrackingRegionRegistrationEvent();
            setBuildDataInEvent(event);
            return event;
        }
    }
}
