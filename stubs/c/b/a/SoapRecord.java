// Replacement of ksoap2's SoapObject under the name the code calls (c.b.a.SoapRecord); chain org SoapObject <- SoapObjectView <- SoapRecord <- SoapObject <- SoapElement <- SoapStruct <- n.
package c.b.a;

public class SoapRecord extends SoapObjectView {
    public SoapRecord() {
    }

    public SoapRecord(String namespace, String name) {
        super(namespace, name);
    }
}
