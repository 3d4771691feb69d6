/*
 * Carries the inbox's total and unread message counts as an immutable pair and passes them through
 * a Parcel.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many messages the inbox holds, and how many of them are unread.
 */
public class InboxMessageCount implements Parcelable {

    private final int totalMessageCount;
    private final int unreadMessageCount;

    public InboxMessageCount(int totalMessageCount, int unreadMessageCount) {
        this.totalMessageCount = totalMessageCount;
        this.unreadMessageCount = unreadMessageCount;
    }

    public int getTotalMessageCount() {
        return totalMessageCount;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    @Override
    public String toString() {
        return "InboxMessageCount{total=" + totalMessageCount + ", unread=" + unreadMessageCount + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalMessageCount);
        dest.writeInt(unreadMessageCount);
    }

    public static final Parcelable.Creator<InboxMessageCount> CREATOR = new Parcelable.Creator<InboxMessageCount>() {
        @Override
        public InboxMessageCount createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first int read is the total and the
            // second the unread count, matching the write order in writeToParcel. Swapping the two
            // writes would swap the values.
            return new InboxMessageCount(in.readInt(), in.readInt());
        }

        @Override
        public InboxMessageCount[] newArray(int size) {
            return new InboxMessageCount[size];
        }
    };
}
