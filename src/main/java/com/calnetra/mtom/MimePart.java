package com.calnetra.mtom;

/**
 * One part of a multipart/related response. Its content is stored under id in the destination
 * manager it was read with.
 */
public class MimePart {
    public String id;
    public String contentType;
    final DestinationManager destination;

    public MimePart(DestinationManager destination) {
        this.destination = destination;
    }
}
