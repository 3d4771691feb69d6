/*
 * Holds an immutable tag type (id and name) that travels between Android components as a parcel;
 * idForTagTypeName resolves a name to its id by a linear scan of a list of types.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A kind of tag, e.g. a product category.
 */
public class TagType implements Parcelable {

    private final long id;
    private final String name;

    public TagType(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The id of the tag type with the given name, or 0 when none has it.
     */
    public static long idForTagTypeName(String name, List<TagType> tagTypes) {
        if (tagTypes != null) {
            for (TagType tagType : tagTypes) {
                // Checking tagType.name first skips entries with a null name, so a null search
                // name never matches; when names repeat, the first match in list order wins.
                if (tagType.name != null && tagType.name.equals(name)) {
                    return tagType.id;
                }
            }
        }
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "TagType{id=" + id + ", name=" + name + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: id, then name.
        dest.writeLong(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<TagType> CREATOR = new Parcelable.Creator<TagType>() {
        @Override
        public TagType createFromParcel(Parcel in) {
            return new TagType(in.readLong(), in.readString());
        }

        @Override
        public TagType[] newArray(int size) {
            return new TagType[size];
        }
    };
}
