/*
 * Holds a push message's id and foreign id, the ids of its bitplace and its text content as
 * immutable fields. It moves them through a Parcel, which is how the push-message receiver gets it
 * from an intent extra.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message from the SDK's backend, as read from the push payload.
 */
public class PelvatixPushMessage implements Parcelable {

    private final long messageId;
    private final String messageForeignId;
    private final long bitplaceId;
    private final String bitplaceForeignId;
    private final String content;

    public PelvatixPushMessage(long messageId, String messageForeignId, long bitplaceId, String bitplaceForeignId,
                               String content) {
        this.messageId = messageId;
        this.messageForeignId = messageForeignId;
        this.bitplaceId = bitplaceId;
        this.bitplaceForeignId = bitplaceForeignId;
        this.content = content;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMessageForeignId() {
        return messageForeignId;
    }

    public long getBitplaceId() {
        return bitplaceId;
    }

    public String getBitplaceForeignId() {
        return bitplaceForeignId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return String.format("PelvatixPushMessage{messageId=%d, bitplaceId=%d, content=%s}", messageId, bitplaceId, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is message id, message foreign id, bitplace id, bitplace foreign id,
        // then content; createFromParcel depends on it.
        dest.writeLong(messageId);
        dest.writeString(messageForeignId);
        dest.writeLong(bitplaceId);
        dest.writeString(bitplaceForeignId);
        dest.writeString(content);
    }

    public static final Parcelable.Creator<PelvatixPushMessage> CREATOR = new Parcelable.Creator<PelvatixPushMessage>() {
        @Override
        public PelvatixPushMessage createFromParcel(Parcel in) {
            // Left-to-right argument evaluation reads the values back in the order writeToParcel
            // wrote them, so each read lines up with the matching constructor parameter.
            // Reordering either side mixes up the two foreign ids or gives wrong values.
            return new PelvatixPushMessage(in.readLong(), in.readString(), in.readLong(), in.readString(), in.readString());
        }

        @Override
        public PelvatixPushMessage[] newArray(int size) {
            return new PelvatixPushMessage[size];
        }
    };
}
