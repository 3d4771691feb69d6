// Replacement of ksoap2's SoapPrimitive under the name the code calls (c.b.a.SoapValue); chain org SoapPrimitive <- SoapPrimitive <- SoapValue <- PrimitiveValue <- SoapText <- o.
package c.b.a;

public class SoapValue extends SoapPrimitive {
    public SoapValue(String namespace, String name, Object value) {
        super(namespace, name, value);
    }
}
