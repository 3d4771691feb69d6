/*
 * Holds a place the SDK tracks and moves it between three forms. These are the backend's JSON
 * (fromJSONObject and toJSONObject), an Android Parcel (writeToParcel, the Parcel constructor and
 * CREATOR), and plain getters and setters. fromJSONObject returns a BeaconBitplace when the JSON
 * has a proximityUUID. Subclasses extend both the JSON and the parcel form by calling this class
 * first and then appending their own fields. isLocationInside and distanceToCenter test a device
 * location against the stored centre and radius. equals and hashCode rest on the id alone.
 */
package com.pelvatix.sdk.android.datatypes;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place the SDK tracks: a circle (centre and radius in metres) with its descriptive data. Two
 * pelvatix are equal when their ids are equal.
 */
public class Bitplace implements Parcelable {

    private long id;
    private String foreignId;
    private String name;
    private String description;
    private String address;
    private String url;
    private String userAgentContext;
    private String status;
    private long imageId;
    private double latitude;
    private double longitude;
    private double radius;
    private String retrievedDetailLevel;
    /**
     * Starts empty rather than null, and setTagIds keeps it non-null, so loops over the ids need
     * no null check.
     */
    private long[] tagIds = new long[0];

    public Bitplace() {
    }

    protected Bitplace(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; adding a field means
        // changing both places the same way.
        id = in.readLong();
        foreignId = in.readString();
        name = in.readString();
        description = in.readString();
        address = in.readString();
        url = in.readString();
        userAgentContext = in.readString();
        status = in.readString();
        imageId = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readDouble();
        retrievedDetailLevel = in.readString();
        tagIds = in.createLongArray();
    }

    /**
     * Reads a bitplace as the backend sends it; a beacon bitplace carries "proximityUUID".
     */
    public static Bitplace fromJSONObject(JSONObject json) {
        Bitplace bitplace;
        if (json.has("proximityUUID")) {
            BeaconBitplace beaconBitplace = new BeaconBitplace();
            beaconBitplace.setProximityUUID(json.optString("proximityUUID"));
            // has is checked first so that a missing major or minor stays null; optInt alone would
            // give 0.
            beaconBitplace.setMajor(json.has("major") ? json.optInt("major") : null);
            beaconBitplace.setMinor(json.has("minor") ? json.optInt("minor") : null);
            bitplace = beaconBitplace;
        } else {
            bitplace = new Bitplace();
        }
        // Missing numeric keys read as 0, and missing strings as null, because optString is given
        // null as its fallback.
        bitplace.setId(json.optLong("id"));
        bitplace.setForeignId(json.optString("foreignId", null));
        bitplace.setName(json.optString("name", null));
        bitplace.setDescription(json.optString("description", null));
        bitplace.setAddress(json.optString("address", null));
        bitplace.setUrl(json.optString("url", null));
        bitplace.setUserAgentContext(json.optString("userAgentContext", null));
        bitplace.setStatus(json.optString("status", null));
        bitplace.setImageId(json.optLong("imageId"));
        bitplace.setLatitude(json.optDouble("latitude", 0));
        bitplace.setLongitude(json.optDouble("longitude", 0));
        bitplace.setRadius(json.optDouble("radius", 0));
        // The backend key is detailLevel; toJSONObject does not write this field back.
        bitplace.setRetrievedDetailLevel(json.optString("detailLevel", null));
        JSONArray tags = json.optJSONArray("tagIds");
        // A missing or non-array tagIds gives an empty array, and an element that is not a number
        // reads as 0 through optLong.
        long[] tagIds = new long[tags == null ? 0 : tags.length()];
        for (int i = 0; i < tagIds.length; i++) {
            tagIds[i] = tags.optLong(i);
        }
        bitplace.setTagIds(tagIds);
        return bitplace;
    }

    /**
     * Writes this bitplace's fields into the given object and returns it.
     */
    public JSONObject toJSONObject(JSONObject ret) throws JSONException {
        // An id of 0 is treated as unset and left out of the JSON; imageId below follows the same
        // rule.
        if (id != 0) {
            ret.put("id", id);
        }
        // putOpt skips nulls, so an unset string produces no key at all.
        ret.putOpt("foreignId", foreignId);
        ret.putOpt("name", name);
        ret.putOpt("description", description);
        ret.putOpt("address", address);
        ret.putOpt("url", url);
        ret.putOpt("userAgentContext", userAgentContext);
        ret.putOpt("status", status);
        if (imageId != 0) {
            ret.put("imageId", imageId);
        }
        // Coordinates and radius are written every time, even when they are 0.
        ret.put("latitude", latitude);
        ret.put("longitude", longitude);
        ret.put("radius", radius);
        JSONArray tags = new JSONArray();
        for (long tagId : tagIds) {
            tags.put(tagId);
        }
        ret.put("tagIds", tags);
        return ret;
    }

    public boolean isLocationInside(Location location) {
        // The boundary counts as inside: with radius 100, a location 100.0 metres from the centre
        // returns true. A radius of 0 matches only a distance of exactly 0.
        return distanceToCenter(location) <= radius;
    }

    /**
     * Distance in metres from the location to this bitplace's centre.
     */
    public float distanceToCenter(Location location) {
        // Location.distanceBetween writes the distance into the first slot of the array it is
        // given, so a one-element array is enough.
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, results);
        return results[0];
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserAgentContext() {
        return userAgentContext;
    }

    public void setUserAgentContext(String userAgentContext) {
        this.userAgentContext = userAgentContext;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getRetrievedDetailLevel() {
        return retrievedDetailLevel;
    }

    public void setRetrievedDetailLevel(String retrievedDetailLevel) {
        this.retrievedDetailLevel = retrievedDetailLevel;
    }

    public long[] getTagIds() {
        return tagIds;
    }

    public void setTagIds(long[] tagIds) {
        // A null argument is stored as an empty array, which keeps the field non-null.
        this.tagIds = tagIds == null ? new long[0] : tagIds;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so any two pelvatix with id 0 count as equal, and a
        // BeaconBitplace equals a Bitplace that has the same id.
        return o instanceof Bitplace && ((Bitplace) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits. Id 5 gives 5; id 4294967297 (2^32 + 1) xors with 1 to
        // give 2^32, whose low 32 bits are 0. Equal ids always give equal hashes, as equals
        // requires.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return String.format("%s{id=%d, name=%s, lat=%f, lng=%f, radius=%f}",
                getClass().getSimpleName(), id, name, latitude, longitude, radius);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor reads back, and subclasses append their
        // fields after it.
        dest.writeLong(id);
        dest.writeString(foreignId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(address);
        dest.writeString(url);
        dest.writeString(userAgentContext);
        dest.writeString(status);
        dest.writeLong(imageId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(radius);
        dest.writeString(retrievedDetailLevel);
        dest.writeLongArray(tagIds);
    }

    public static final Parcelable.Creator<Bitplace> CREATOR = new Parcelable.Creator<Bitplace>() {
        @Override
        public Bitplace createFromParcel(Parcel source) {
            // This creator always builds a plain Bitplace and reads only the base fields.
            return new Bitplace(source);
        }

        @Override
        public Bitplace[] newArray(int size) {
            return new Bitplace[size];
        }
    };
}
