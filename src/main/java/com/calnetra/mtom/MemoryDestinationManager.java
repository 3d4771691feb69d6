/*
 * Keeps each attachment in an in-memory byte buffer keyed by MIME id; openOutput replaces any
 * buffer already stored under that id.
 */
package com.calnetra.mtom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class MemoryDestinationManager implements DestinationManager {

    public Hashtable streams = new Hashtable();

    @Override
    public OutputStream openOutput(String mtomId, String contentType) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        streams.put(mtomId, bo);
        return bo;
    }

    @Override
    public InputStream openInput(String mtomId) {
        ByteArrayOutputStream bout = (ByteArrayOutputStream) streams.get(mtomId);
        // toByteArray copies the bytes written so far, so each call returns a fresh stream
        // positioned at the start, and later writes are not seen by earlier readers.
        byte[] data = bout.toByteArray();
        return new ByteArrayInputStream(data);
    }

    @Override
    public Enumeration listKeys() {
        return streams.keys();
    }

	@Override
	public void remove(String mimeId) 
	{
		streams.remove(mimeId);

	}

	@Override
	public void clear() 
	{
		streams.clear();
	}

}
