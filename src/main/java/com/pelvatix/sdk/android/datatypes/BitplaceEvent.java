/*
 * Records that the device entered or left a bitplace. It carries the bitplace's ids and name, the
 * tracking mode, the location, the time and string metadata. The constructor is private, so
 * instances come only from the nested Builder or from CREATOR reading a Parcel. There are no
 * setters, so an event's fields are not reassigned after it is made. The Builder fills a scratch
 * event, and build copies it field by field into a new one. writeToParcel and createFromParcel
 * must keep the same field order and the same null encodings.
 */
package com.pelvatix.sdk.android.datatypes;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The device entered (BitplaceIN) or left (BitplaceOUT) a bitplace, with where and when.
 */
public class BitplaceEvent implements Parcelable {

    public enum EventType {
        BitplaceIN, BitplaceOUT
    }

    private EventType eventType;
    private long bitplaceId;
    private String bitplaceName;
    private String foreignBitplaceId;
    private String trackingMode;
    private double latitude;
    private double longitude;
    private Date datetime;
    /**
     * Defaults to an empty map so a built event returns a map rather than null. setMetadata keeps
     * that true by replacing null with the empty map.
     */
    private Map<String, String> metadata = Collections.emptyMap();

    private BitplaceEvent() {
    }

    public EventType getEventType() {
        return eventType;
    }

    public long getBitplaceId() {
        return bitplaceId;
    }

    public String getBitplaceName() {
        return bitplaceName;
    }

    public String getForeignBitplaceId() {
        return foreignBitplaceId;
    }

    public String getTrackingMode() {
        return trackingMode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Date getDatetime() {
        return datetime;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    @Override
    public String toString() {
        return String.format("BitplaceEvent{%s, bitplaceId=%d, name=%s, lat=%f, lng=%f, datetime=%s}",
                eventType, bitplaceId, bitplaceName, latitude, longitude, datetime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as a null string, which createFromParcel turns back into null
        // rather than passing it to valueOf.
        dest.writeString(eventType == null ? null : eventType.name());
        dest.writeLong(bitplaceId);
        dest.writeString(bitplaceName);
        dest.writeString(foreignBitplaceId);
        dest.writeString(trackingMode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // -1 marks a missing datetime and is read back as null.
        dest.writeLong(datetime == null ? -1 : datetime.getTime());
        dest.writeMap(metadata);
    }

    public static final Parcelable.Creator<BitplaceEvent> CREATOR = new Parcelable.Creator<BitplaceEvent>() {
        @Override
        public BitplaceEvent createFromParcel(Parcel in) {
            BitplaceEvent event = new BitplaceEvent();
            String type = in.readString();
            event.eventType = type == null ? null : EventType.valueOf(type);
            event.bitplaceId = in.readLong();
            event.bitplaceName = in.readString();
            event.foreignBitplaceId = in.readString();
            event.trackingMode = in.readString();
            event.latitude = in.readDouble();
            event.longitude = in.readDouble();
            long time = in.readLong();
            event.datetime = time == -1 ? null : new Date(time);
            // A fresh HashMap is filled from the parcel, so an event that held the immutable empty
            // map comes back with an empty HashMap.
            Map<String, String> metadata = new HashMap<>();
            in.readMap(metadata, String.class.getClassLoader());
            event.metadata = metadata;
            return event;
        }

        @Override
        public BitplaceEvent[] newArray(int size) {
            return new BitplaceEvent[size];
        }
    };

    public static class Builder {
        /**
         * Scratch event that the setters write into; it is never handed out, only copied by build.
         */
        private final BitplaceEvent event = new BitplaceEvent();

        public Builder setEventType(EventType eventType) {
            event.eventType = eventType;
            return this;
        }

        /**
         * Copies only the id, name and foreign id, not the bitplace's centre. The location comes
         * from setDataFromLocation, or from setLatitude and setLongitude.
         */
        public Builder setDataFromBitplace(Bitplace bitplace) {
            event.bitplaceId = bitplace.getId();
            event.bitplaceName = bitplace.getName();
            event.foreignBitplaceId = bitplace.getForeignId();
            return this;
        }

        /**
         * A null location leaves the coordinates unset.
         */
        public Builder setDataFromLocation(Location location) {
            if (location != null) {
                event.latitude = location.getLatitude();
                event.longitude = location.getLongitude();
            }
            return this;
        }

        public Builder setMetadata(Map<String, String> metadata) {
            event.metadata = metadata == null ? Collections.<String, String>emptyMap() : metadata;
            return this;
        }

        public Builder setTrackingMode(String trackingMode) {
            event.trackingMode = trackingMode;
            return this;
        }

        public Builder setDatetime(Date datetime) {
            event.datetime = datetime;
            return this;
        }

        public Builder setDatetimeTimestampSeconds(long seconds) {
            // Converts seconds to the milliseconds Date expects: 1500000000 seconds becomes
            // 1500000000000 ms.
            event.datetime = new Date(TimeUnit.SECONDS.toMillis(seconds));
            return this;
        }

        /**
         * The Builder has no setter for the name alone; setDataFromBitplace is the only Builder
         * path that sets it.
         */
        public Builder setBitplaceId(long bitplaceId) {
            event.bitplaceId = bitplaceId;
            return this;
        }

        public Builder setForeignBitplaceId(String foreignBitplaceId) {
            event.foreignBitplaceId = foreignBitplaceId;
            return this;
        }

        public Builder setLatitude(double latitude) {
            event.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            event.longitude = longitude;
            return this;
        }

        public BitplaceEvent build() {
            // Copying into a new event means later setter calls on this builder do not change
            // events already built, so one builder can produce several events. The metadata map is
            // shared between them, not copied.
            BitplaceEvent built = new BitplaceEvent();
            built.eventType = event.eventType;
            built.bitplaceId = event.bitplaceId;
            built.bitplaceName = event.bitplaceName;
            built.foreignBitplaceId = event.foreignBitplaceId;
            built.trackingMode = event.trackingMode;
            built.latitude = event.latitude;
            built.longitude = event.longitude;
            built.datetime = event.datetime;
            built.metadata = event.metadata;
            return built;
        }
    }
}
