/*
 * Wraps one attachment payload (bytes, stream, MIME part or Attachment) with a content type and an
 * inline flag that the serializer reads when writing it.
 */
package com.calnetra.mtom;

import java.io.InputStream;

public class AttachmentHolder {
    byte[] bytes;
    InputStream stream;
    MimePart part;
    Attachment attachment;
    public String contentType;

    public boolean inline;

    public AttachmentHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    public AttachmentHolder(InputStream input) {
        this.stream = input;
    }

    public AttachmentHolder(MimePart part) {
        this.part = part;
    }

    public AttachmentHolder(Attachment attachment)
    {
        this.attachment = attachment;
    }

    /**
     * Checks bytes, then stream, then part, then attachment; a null constructor argument makes
     * this return null.
     */
    public Object getValue() {
        Object value = null;
        if (bytes != null)
            value = bytes;
        else if (stream != null)
            value = stream;
        else if (part != null)
            value = part;
        else if (attachment != null)
            value = attachment;
        return value;
    }
}
