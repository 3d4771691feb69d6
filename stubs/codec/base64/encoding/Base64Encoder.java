// Replacement of kobjects' Base64 under the name the code calls (codec.base64.encoding.Base64Encoder): org.kobjects.base64.Base64 itself.
package codec.base64.encoding;

public class Base64Encoder extends org.kobjects.base64.Base64 {
}
