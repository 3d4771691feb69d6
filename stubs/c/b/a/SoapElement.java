// Replacement of ksoap2's SoapObject under the name the code calls (c.b.a.SoapElement); chain org SoapObject <- SoapObjectView <- SoapRecord <- SoapObject <- SoapElement <- SoapStruct <- n.
package c.b.a;

public class SoapElement extends SoapObject {
    public SoapElement() {
    }

    public SoapElement(String namespace, String name) {
        super(namespace, name);
    }
}
