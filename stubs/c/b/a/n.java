// Replacement of ksoap2's SoapObject under the name the code calls (c.b.a.n), the bottom of the SoapObject chain: the class the envelope makes for complex elements.
package c.b.a;

public class n extends SoapStruct {
    public n() {
    }

    public n(String namespace, String name) {
        super(namespace, name);
    }
}
