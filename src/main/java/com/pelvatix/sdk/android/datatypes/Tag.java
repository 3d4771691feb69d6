/*
 * Holds one immutable tag (id, name, tag type id) and converts it to and from JSON and Android
 * parcels. Tags come from the constructor, from bare names through fromTagNames, from a backend
 * JSON array through parseTagsFromJSONArray, or from a parcel through CREATOR. Zero stands for an
 * unknown id or type: parsing yields 0 for missing keys, and toJSONObject leaves zero values out.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag that pelvatix and channel preferences refer to; a tag belongs to a tag type.
 */
public class Tag implements Parcelable {

    private final long id;
    private final String name;
    private final long tagTypeId;

    public Tag(long id, String name, long tagTypeId) {
        this.id = id;
        this.name = name;
        this.tagTypeId = tagTypeId;
    }

    /**
     * Tags known only by their names (id and type 0).
     */
    public static List<Tag> fromTagNames(String[] tagNames) {
        // Sizing the list to the array length avoids regrowth; a null array gives an empty list
        // rather than an exception.
        List<Tag> tags = new ArrayList<>(tagNames == null ? 0 : tagNames.length);
        if (tagNames != null) {
            for (String tagName : tagNames) {
                tags.add(new Tag(0, tagName, 0));
            }
        }
        return tags;
    }

    public static List<Tag> parseTagsFromJSONArray(JSONArray array) throws JSONException {
        List<Tag> tags = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            // optLong returns 0 when id or tagTypeId is missing, and optString with a null
            // fallback keeps a missing name null; getJSONObject still throws when an element is
            // not an object.
            tags.add(new Tag(json.optLong("id"), json.optString("name", null), json.optLong("tagTypeId")));
        }
        return tags;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Zero values are left out, so a tag from fromTagNames serializes as just its name; putOpt
        // below likewise drops a null name.
        if (id != 0) {
            json.put("id", id);
        }
        json.putOpt("name", name);
        if (tagTypeId != 0) {
            json.put("tagTypeId", tagTypeId);
        }
        return json;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getTagTypeId() {
        return tagTypeId;
    }

    @Override
    public String toString() {
        return "Tag{id=" + id + ", name=" + name + ", tagTypeId=" + tagTypeId + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the read order in createFromParcel: id, name, tagTypeId.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(tagTypeId);
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in.readLong(), in.readString(), in.readLong());
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
