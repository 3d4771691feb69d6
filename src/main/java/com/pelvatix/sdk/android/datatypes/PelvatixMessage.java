/*
 * Describes an inbox message built either from the backend's JSON by fromJSONObject or from a
 * Parcel, with all fields final. The status is an enum whose constant names are also the strings
 * used in the JSON and in the parcel.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.Date;

/**
 * An inbox message sent to this install, optionally tied to a bitplace.
 */
public class PelvatixMessage implements Parcelable {

    public enum MessageStatus {
        Unread, Read, Deleted
    }

    private final long id;
    private final long bitplaceId;
    private final String subject;
    private final String body;
    private final MessageStatus status;
    private final Date created;

    public PelvatixMessage(long id, long bitplaceId, String subject, String body, MessageStatus status, Date created) {
        this.id = id;
        this.bitplaceId = bitplaceId;
        this.subject = subject;
        this.body = body;
        this.status = status;
        this.created = created;
    }

    /**
     * Reads a message as the backend sends it; an unknown status reads as Unread.
     */
    public static PelvatixMessage fromJSONObject(JSONObject json) {
        MessageStatus status;
        try {
            // optString returns an empty string for a missing status. valueOf throws for that and
            // for any name that is not an exact, case-sensitive match, such as read, so all of
            // these fall into the catch.
            status = MessageStatus.valueOf(json.optString("status"));
        } catch (IllegalArgumentException e) {
            status = MessageStatus.Unread;
        }
        // A missing id or bitplaceId reads as 0, and a missing subject or body as null. created is
        // taken as milliseconds since the epoch; when it is missing it reads as 0, the epoch start
        // itself.
        return new PelvatixMessage(json.optLong("id"), json.optLong("bitplaceId"), json.optString("subject", null),
                json.optString("body", null), status, new Date(json.optLong("created")));
    }

    public long getId() {
        return id;
    }

    public long getBitplaceId() {
        return bitplaceId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public Date getCreated() {
        return created;
    }

    @Override
    public String toString() {
        return String.format("PelvatixMessage{id=%d, bitplaceId=%d, status=%s, subject=%s}", id, bitplaceId, status, subject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(bitplaceId);
        dest.writeString(subject);
        dest.writeString(body);
        // status and created must be non-null here, since name and getTime are called on them;
        // fromJSONObject always supplies both.
        dest.writeString(status.name());
        dest.writeLong(created.getTime());
    }

    public static final Parcelable.Creator<PelvatixMessage> CREATOR = new Parcelable.Creator<PelvatixMessage>() {
        @Override
        public PelvatixMessage createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, matching the write order: id, bitplaceId,
            // subject, body, status name, then created in milliseconds.
            return new PelvatixMessage(in.readLong(), in.readLong(), in.readString(), in.readString(),
                    MessageStatus.valueOf(in.readString()), new Date(in.readLong()));
        }

        @Override
        public PelvatixMessage[] newArray(int size) {
            return new PelvatixMessage[size];
        }
    };
}
