// Replacement of ksoap2's SoapObject under the name the code calls (c.b.a.SoapStruct); chain org SoapObject <- SoapObjectView <- SoapRecord <- SoapObject <- SoapElement <- SoapStruct <- n.
package c.b.a;

public class SoapStruct extends SoapElement {
    public SoapStruct() {
    }

    public SoapStruct(String namespace, String name) {
        super(namespace, name);
    }
}
