// Replacement of kobjects' Base64 (shipped only inside ksoap2, served by no registry): hands on to the served xmlsec Base64.
package org.kobjects.base64;

import org.apache.xml.security.exceptions.Base64DecodingException;

public class Base64 {

    /** Whitespace in the text is skipped. */
    public static byte[] decode(String text) {
        try {
            return org.apache.xml.security.utils.Base64.decode(text);
        } catch (Base64DecodingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static String encode(byte[] data) {
        return encode(data, 0, data.length, null).toString();
    }

    /** Appends the encoding of data[start, start + length) to buffer (a new one when null), on one line. */
    public static StringBuffer encode(byte[] data, int start, int length, StringBuffer buffer) {
        if (buffer == null) {
            buffer = new StringBuffer(length * 4 / 3 + 4);
        }
        byte[] part = new byte[length];
        System.arraycopy(data, start, part, 0, length);
        return buffer.append(org.apache.xml.security.utils.Base64.encode(part, Integer.MAX_VALUE));
    }
}
