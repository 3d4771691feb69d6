/*
 * Marks a backend communication event as a tracking report; it adds no fields, and build fills the
 * base request and response data through setBuildDataInEvent.
 */
package com.pelvatix.sdk.android.diagnostics;

/**
 * An enter or exit event was reported to the backend.
 */
public class TrackingReportingEvent extends BackendCommunicationEvent {

    @Override
    public String getType() {
        return "TrackingReportingEvent";
    }

    public static class Builder extends BackendCommunicationEvent.Builder {

        @Override
        protected String getDefaultName() {
            return "TrackingReporting";
        }

        @Override
        public TrackingReportingEvent build() {
            TrackingReportingEvent event = new TrackingReportingEvent();
            setBuildDataInEvent(event);
            return event;
        }
    }
}
