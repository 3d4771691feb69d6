/*
 * Holds the customer's channel choice, which is a selection mode, the chosen tags and the tag
 * types, and passes it through a Parcel. The constructor copies both lists, so later changes to
 * the caller's lists do not reach this object. The parcel creator rebuilds an instance through
 * that same constructor.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Which channels (tags) the customer wants messages from: none chosen yet, only the
 * customer-initiated ones, the selected tags, or all.
 */
public class ChannelPreferences implements Parcelable {

    public enum ChannelSelectionPreference {
        UNKNOWN, CIB_ONLY, SELECTED_CHANNELS, ALL_CHANNELS
    }

    private final ChannelSelectionPreference selectionPreference;
    private final List<Tag> selectedTags;
    private final List<TagType> tagTypes;

    public ChannelPreferences(ChannelSelectionPreference selectionPreference, List<Tag> selectedTags,
                              List<TagType> tagTypes) {
        this.selectionPreference = selectionPreference;
        // new ArrayList throws NullPointerException on a null list, so both lists must be given,
        // though either may be empty.
        this.selectedTags = new ArrayList<>(selectedTags);
        this.tagTypes = new ArrayList<>(tagTypes);
    }

    public ChannelSelectionPreference getSelectionPreference() {
        return selectionPreference;
    }

    public List<Tag> getSelectedTags() {
        // Returns the internal list itself, so changes made through it alter this object.
        return selectedTags;
    }

    public List<TagType> getTagTypes() {
        return tagTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mode travels as its enum name and is read back with valueOf, so the names written
        // and read must match. A null mode fails here with NullPointerException.
        dest.writeString(selectionPreference.name());
        dest.writeTypedList(selectedTags);
        // Tags are written before tag types, the order createFromParcel reads them in.
        dest.writeTypedList(tagTypes);
    }

    public static final Parcelable.Creator<ChannelPreferences> CREATOR = new Parcelable.Creator<ChannelPreferences>() {
        @Override
        public ChannelPreferences createFromParcel(Parcel in) {
            return new ChannelPreferences(ChannelSelectionPreference.valueOf(in.readString()),
                    in.createTypedArrayList(Tag.CREATOR), in.createTypedArrayList(TagType.CREATOR));
        }

        @Override
        public ChannelPreferences[] newArray(int size) {
            return new ChannelPreferences[size];
        }
    };
}
