/*
 * POSTs an inbox query to mes/getInbox, built through a Builder with optional pagination, detail
 * and sort settings and coordinates. The constructor cleans the builder's values. A non-positive
 * count is dropped, and DISTANCE sorting without both coordinates becomes DATE. Filter options are
 * not sent in the request data and go only to the response object. generateRequestData adds each
 * optional value as a string and only when it is non-null.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.MessageFilterOptions;
import com.pelvatix.sdk.android.MessageSortType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request triggering an inbox fetch operation for the
 * customer.
 */
public class GetInboxRequest extends BackendRequest {

    protected GetInboxResponse correspondingResponse = new GetInboxResponse();

    private final Integer paginationStart;
    private final Integer paginationCount;
    private final Boolean showFullMessage;
    private final MessageSortType sortType;
    private final Double latitude;
    private final Double longitude;

    private GetInboxRequest(GetInboxRequest.Builder builder) {
        super(builder.getBaseUrlString());
        this.paginationStart = builder.getPaginationStart();
        // A count that is null or not positive becomes null and is not sent; for example, 0 or -5
        // are dropped, while 20 is sent as "20".
        this.paginationCount = builder.getPaginationCount() != null && builder.getPaginationCount() > 0 ? builder.getPaginationCount() : null;
        this.showFullMessage = builder.getShowFullMessage();
        final MessageSortType sortType = builder.getSortType();
        // DISTANCE needs both coordinates; for example, latitude 48.1 with a null longitude
        // switches sorting to DATE. Any coordinate that was given is still sent.
        if (sortType == MessageSortType.DISTANCE && (builder.getLatitude() == null || builder.getLongitude() == null)) {
            this.sortType = MessageSortType.DATE;
        } else {
            this.sortType = sortType;
        }
        this.latitude = builder.getLatitude();
        this.longitude = builder.getLongitude();

        // The filter options are not part of the request data; only the response receives them.
        correspondingResponse.setFilterOptions(builder.getFilterOptions());
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "mes/getInbox";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // Each value is added only when non-null, and always as a string; for example,
        // paginationStart 10 becomes "10" and showFullMessage true becomes "true".
        if (paginationStart != null) {
            ret.put("paginationStart", String.valueOf(paginationStart));
        }
        if (paginationCount != null) {
            ret.put("paginationCount", String.valueOf(paginationCount));
        }
        if (showFullMessage != null) {
            ret.put("showFullMessage", String.valueOf(showFullMessage));
        }
        if (sortType != null) {
            ret.put("sortType", String.valueOf(sortType));
        }
        if (latitude != null) {
            ret.put("latitude", String.valueOf(latitude));
        }
        if (longitude != null) {
            ret.put("longitude", String.valueOf(longitude));
        }
        return ret;
    }

    @Override
    public GetInboxResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }

    public static class Builder {
        private Integer paginationStart;
        private Integer paginationCount;
        private Boolean showFullMessage;
        /**
         * By default sorting is by DATE and filtering uses MessageFilterOptions.DEFAULT, so a
         * builder with no setters called still sends a sortType.
         */
        private MessageSortType sortType = MessageSortType.DATE;
        private MessageFilterOptions filterOptions = MessageFilterOptions.DEFAULT;
        private final String baseUrlString;
        private Double latitude;
        private Double longitude;

        public Builder(String baseUrlString) {
            this.baseUrlString = baseUrlString;
        }

        public Builder setPaginationStart(final Integer paginationStart) {
            this.paginationStart = paginationStart;
            return this;
        }

        public Integer getPaginationStart() {
            return paginationStart;
        }

        public Builder setPaginationCount(final Integer paginationCount) {
            this.paginationCount = paginationCount;
            return this;
        }

        public Integer getPaginationCount() {
            return paginationCount;
        }

        public Builder setShowFullMessage(final Boolean showFullMessage) {
            this.showFullMessage = showFullMessage;
            return this;
        }

        public Boolean getShowFullMessage() {
            return showFullMessage;
        }

        public MessageSortType getSortType() {
            return sortType;
        }

        public Builder setSortType(final MessageSortType sortType) {
            this.sortType = sortType;
            return this;
        }

        public MessageFilterOptions getFilterOptions() {
            return filterOptions;
        }

        /**
         * A null argument resets the options to DEFAULT, so getFilterOptions never returns null.
         */
        public Builder setFilterOptions(final MessageFilterOptions filterOptions) {
            if (filterOptions != null) {
                this.filterOptions = filterOptions;
            } else {
                this.filterOptions = MessageFilterOptions.DEFAULT;
            }
            return this;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Builder setLatitude(final Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Builder setLongitude(final Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public String getBaseUrlString() {
            return baseUrlString;
        }

        /**
         * Each call creates a new request with its own new response, so one builder can produce
         * several independent requests.
         */
        public GetInboxRequest build() {
            return new GetInboxRequest(this);
        }
    }
}
