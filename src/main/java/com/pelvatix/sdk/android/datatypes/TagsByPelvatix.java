/*
 * Wraps a map from bitplace id to that bitplace's list of tags and carries it across parcels. The
 * constructor stores the map it is given, so getTagsByBitplaceId returns that same map.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tags of each of several pelvatix, by bitplace id.
 */
public class TagsByPelvatix implements Parcelable {

    private final Map<Long, List<Tag>> tagsByBitplaceId;

    public TagsByPelvatix(Map<Long, List<Tag>> tagsByBitplaceId) {
        this.tagsByBitplaceId = tagsByBitplaceId;
    }

    public List<Tag> getTags(long bitplaceId) {
        List<Tag> tags = tagsByBitplaceId.get(bitplaceId);
        // An id with no entry gets a new empty list on each call, so adding to that list does not
        // change the map.
        return tags == null ? new ArrayList<Tag>() : tags;
    }

    public Map<Long, List<Tag>> getTagsByBitplaceId() {
        return tagsByBitplaceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The entry count goes first so createFromParcel knows how many pairs to read back; each
        // pair is the key followed by its typed list, matching the read loop below.
        dest.writeInt(tagsByBitplaceId.size());
        for (Map.Entry<Long, List<Tag>> entry : tagsByBitplaceId.entrySet()) {
            dest.writeLong(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    public static final Parcelable.Creator<TagsByPelvatix> CREATOR = new Parcelable.Creator<TagsByPelvatix>() {
        @Override
        public TagsByPelvatix createFromParcel(Parcel in) {
            int size = in.readInt();
            Map<Long, List<Tag>> map = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                map.put(in.readLong(), in.createTypedArrayList(Tag.CREATOR));
            }
            return new TagsByPelvatix(map);
        }

        @Override
        public TagsByPelvatix[] newArray(int size) {
            return new TagsByPelvatix[size];
        }
    };
}
