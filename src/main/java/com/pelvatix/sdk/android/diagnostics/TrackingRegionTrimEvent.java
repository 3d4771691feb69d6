/*
 * Records a trim as two tracking regions, the one before and the one after, built through the
 * nested Builder. setTrackingRegions sets both at once. build creates the event, fills the common
 * fields, then copies both regions into it.
 */
package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.TrackingRegion;

/**
 * The tracking region was trimmed to a smaller one.
 */
public class TrackingRegionTrimEvent extends LoggableEvent {

    /**
     * When read back from the database this region has only a centre and a radius, and the centre
     * is the new region's.
     */
    private TrackingRegion oldTrackingRegion;
    private TrackingRegion newTrackingRegion;

    public TrackingRegion getOldTrackingRegion() {
        return oldTrackingRegion;
    }

    public TrackingRegion getNewTrackingRegion() {
        return newTrackingRegion;
    }

    @Override
    public String getType() {
        return "TrackingRegionTrimEvent";
    }

    public static class Builder extends LoggableEvent.Builder {
        private TrackingRegion oldTrackingRegion;
        private TrackingRegion newTrackingRegion;

        /**
         * Both regions are set together; if this is never called, both stay null on the built
         * event.
         */
        public Builder setTrackingRegions(TrackingRegion oldTrackingRegion, TrackingRegion newTrackingRegion) {
            this.oldTrackingRegion = oldTrackingRegion;
            this.newTrackingRegion = newTrackingRegion;
            return this;
        }

        /**
         * Base fields are filled first, then both regions.
         */
        protected void setBuildDataInEvent(TrackingRegionTrimEvent event) {
            super.setBuildDataInEvent(event);
            event.oldTrackingRegion = this.oldTrackingRegion;
            event.newTrackingRegion = this.newTrackingRegion;
        }

        @Override
        protected String getDefaultName() {
            return "TrackingRegionTrim";
        }

        @Override
        public TrackingRegionTrimEvent build() {
            TrackingRegionTrimEvent event = new TrackingRegionTrimEvent();
            setBuildDataInEvent(event);
            return event;
        }
    }
}
