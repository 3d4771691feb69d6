/*
 * Storage contract for attachment data keyed by MIME id: write through openOutput, read back
 * through openInput, then remove one id or clear all.
 */
package com.calnetra.mtom;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public interface DestinationManager {
    public InputStream openInput(String mtomId);

    public OutputStream openOutput(String mtomId, String contentType);

    public Enumeration listKeys();
    
    public void clear();

	public void remove(String mimeId);
}
