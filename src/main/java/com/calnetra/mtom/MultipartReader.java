/*
 * Buffers the whole input stream in memory, takes the boundary from the Content-Type header line,
 * and then walks the buffered body one part at a time. The constructor points position at the
 * first delimiter. Each hasNextPart call parses the headers of the part that starts there, records
 * that part's content range, and moves position to the next delimiter. readPartId,
 * readPartContentType and readPartInto only report on that current part, so they are meaningful
 * only after hasNextPart has returned true.
 */
package com.calnetra.mtom;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Reads the parts of a multipart body one after another. The boundary comes from the
 * Content-Type line of the response headers ("Name:value" lines).
 */
public class MultipartReader {
    private final byte[] body;
    private final byte[] delimiter;
    private int position;
    private String partId;
    private String partContentType;
    private int partStart;
    private int partEnd;

    public MultipartReader(InputStream in, String headers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        body = out.toByteArray();
        // ISO-8859-1 maps each header character to exactly one byte, so the byte search finds the
        // text as written; for example, boundary abc gives the delimiter "--abc".
        delimiter = ("--" + boundary(headers)).getBytes("ISO-8859-1");
        // Is -1 when the body holds no delimiter at all, so the first hasNextPart call returns
        // false.
        position = indexOf(delimiter, 0);
    }

    /**
     * Splits the headers on CRLF, finds the Content-Type line by case-insensitive name, and
     * returns its boundary parameter with quotes removed; for example, multipart/related;
     * boundary="uuid:1" yields uuid:1.
     */
    private static String boundary(String headers) throws IOException {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Type")) {
                for (String param : line.substring(colon + 1).split(";")) {
                    int eq = param.indexOf('=');
                    if (eq > 0 && param.substring(0, eq).trim().equalsIgnoreCase("boundary")) {
                        return param.substring(eq + 1).trim().replace("\"", "");
                    }
                }
            }
        }
        throw new IOException("multipart response without boundary");
    }

    /**
     * Returns the first index at or after from where the whole pattern matches, or -1. If the
     * pattern is longer than what remains of the body, the loop does not run at all.
     */
    private int indexOf(byte[] pattern, int from) {
        outer:
        for (int i = from; i <= body.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (body[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Moves to the next part and reads its headers; false after the closing delimiter.
     */
    public boolean hasNextPart() throws IOException {
        if (position < 0) {
            return false;
        }
        int after = position + delimiter.length;
        // A "--" directly after the delimiter marks the closing delimiter, so reading ends here
        // and stays ended.
        if (after + 1 < body.length && body[after] == '-' && body[after + 1] == '-') {
            position = -1;
            return false;
        }
        int headerStart = after;
        // Skips the rest of the delimiter line through its LF, so the headers start on the
        // following line.
        while (headerStart < body.length && body[headerStart] != '\n') {
            headerStart++;
        }
        headerStart++;
        // Headers end at the first blank line; without one the part is incomplete and reading
        // stops.
        int headerEnd = indexOf("\r\n\r\n".getBytes("ISO-8859-1"), headerStart);
        if (headerEnd < 0) {
            position = -1;
            return false;
        }
        // Cleared first so that a header missing from this part reads as null instead of the
        // previous part's value.
        partId = null;
        partContentType = null;
        for (String line : new String(body, headerStart, headerEnd - headerStart, "ISO-8859-1").split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String name = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                if (name.equals("content-id")) {
                    partId = value;
                } else if (name.equals("content-type")) {
                    partContentType = value;
                }
            }
        }
        // Content starts after the four bytes of the blank line.
        partStart = headerEnd + 4;
        // The CRLF before the next delimiter belongs to the delimiter, not to the content. When no
        // further delimiter exists, the content runs to the end of the body and the next call
        // returns false. Otherwise position (next + 2) lands on the delimiter's "--".
        int next = indexOf(("\r\n").concat(new String(delimiter, "ISO-8859-1")).getBytes("ISO-8859-1"), partStart);
        partEnd = next < 0 ? body.length : next;
        position = next < 0 ? -1 : next + 2;
        return true;
    }

    /** The Content-Id header of the current part as sent (with its angle brackets), or null. */
    public String readPartId() {
        return partId;
    }

    public String readPartContentType() {
        return partContentType;
    }

    /** Copies the content of the current part to out and closes out. */
    public void readPartInto(OutputStream out) throws IOException {
        // Copies the content range from the buffered body, so the part can be copied again into
        // another stream.
        out.write(body, partStart, partEnd - partStart);
        out.close();
    }
}
