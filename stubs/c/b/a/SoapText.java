// Replacement of ksoap2's SoapPrimitive under the name the code calls (c.b.a.SoapText); chain org SoapPrimitive <- SoapPrimitive <- SoapValue <- PrimitiveValue <- SoapText <- o.
package c.b.a;

public class SoapText extends PrimitiveValue {
    public SoapText(String namespace, String name, Object value) {
        super(namespace, name, value);
    }
}
