// Replacement of ksoap2's HeaderProperty under the short name the code calls (c.b.a_2): one HTTP header, key and value.
package c.b;

public class a_2 {
    private final String key;
    private final String value;

    public a_2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** getKey */
    public String a() {
        return key;
    }

    /** getValue */
    public String b() {
        return value;
    }
}
