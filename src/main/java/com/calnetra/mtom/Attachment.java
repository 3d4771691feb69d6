package com.calnetra.mtom;

import java.io.InputStream;
import java.util.UUID;

/**
 * Binary data sent as one MIME part of an MTOM request: MtomSerializer writes a cid: reference to
 * id, and MtomUtils copies the stream into the part.
 */
public class Attachment {
    public String id;
    public boolean inline;
    public String contentType;
    public InputStream stream;

    public Attachment(InputStream stream) {
        this.stream = stream;
        this.id = UUID.randomUUID().toString() + "@soap.example";
    }

    /** application/octet-stream unless a content type was set. */
    public String getContentType() {
        return contentType != null ? contentType : "application/octet-stream";
    }
}
