// Replacement of ksoap2's SoapObject under the name the code calls (c.b.a.SoapObject); chain org SoapObject <- SoapObjectView <- SoapRecord <- SoapObject <- SoapElement <- SoapStruct <- n.
package c.b.a;

public class SoapObject extends SoapRecord {
    public SoapObject() {
    }

    public SoapObject(String namespace, String name) {
        super(namespace, name);
    }
}
