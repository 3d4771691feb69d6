// Replacement of kobjects' Base64 under the short name the code calls (c.a.a.a_2): org.kobjects.base64.Base64 with its methods named a.
package c.a.a;

import org.kobjects.base64.Base64;

public class a_2 extends Base64 {

    /** decode */
    public static byte[] a(String text) {
        return decode(text);
    }

    /** encode */
    public static StringBuffer a(byte[] data, int start, int length, StringBuffer buffer) {
        return encode(data, start, length, buffer);
    }
}
