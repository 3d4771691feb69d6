// Replacement of ksoap2's SoapObject under the name the code calls (c.b.a.SoapObjectView); chain org SoapObject <- SoapObjectView <- SoapRecord <- SoapObject <- SoapElement <- SoapStruct <- n.
package c.b.a;

public class SoapObjectView extends org.ksoap2.serialization.SoapObject {
    public SoapObjectView() {
    }

    public SoapObjectView(String namespace, String name) {
        super(namespace, name);
    }
}
