// Replacement of ksoap2's SoapPrimitive under the name the code calls (c.b.a.o), the bottom of the SoapPrimitive chain: the class the envelope makes for text elements.
package c.b.a;

public class o extends SoapText {
    public o(String namespace, String name, Object value) {
        super(namespace, name, value);
    }
}
