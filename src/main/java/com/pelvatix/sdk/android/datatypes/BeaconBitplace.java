/*
 * Adds a beacon's proximity UUID, major and minor to the circle bitplace. They are appended after
 * the parent's data, both in the JSON and in the parcel. Bitplace.fromJSONObject creates this
 * subclass when the JSON carries a proximityUUID.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bitplace marked by a beacon (proximity UUID, major, minor) instead of a circle.
 */
public class BeaconBitplace extends Bitplace {

    private String proximityUUID;
    /**
     * Major and minor are boxed, so an absent value stays null instead of becoming 0.
     */
    private Integer major;
    private Integer minor;

    public BeaconBitplace() {
    }

    protected BeaconBitplace(Parcel in) {
        super(in);
        proximityUUID = in.readString();
        // readValue pairs with writeValue in writeToParcel, so a null major or minor comes back as
        // null. The parent's fields are read first because writeToParcel writes them first.
        major = (Integer) in.readValue(Integer.class.getClassLoader());
        minor = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public JSONObject toJSONObject(JSONObject ret) throws JSONException {
        super.toJSONObject(ret);
        // putOpt skips null values, so unset beacon identifiers are left out of the JSON.
        ret.putOpt("proximityUUID", proximityUUID);
        ret.putOpt("major", major);
        ret.putOpt("minor", minor);
        return ret;
    }

    public String getProximityUUID() {
        return proximityUUID;
    }

    public void setProximityUUID(String proximityUUID) {
        this.proximityUUID = proximityUUID;
    }

    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(proximityUUID);
        dest.writeValue(major);
        dest.writeValue(minor);
    }

    public static final Parcelable.Creator<BeaconBitplace> CREATOR = new Parcelable.Creator<BeaconBitplace>() {
        @Override
        public BeaconBitplace createFromParcel(Parcel source) {
            return new BeaconBitplace(source);
        }

        @Override
        public BeaconBitplace[] newArray(int size) {
            return new BeaconBitplace[size];
        }
    };
}
