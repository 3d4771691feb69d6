// Replacement of ksoap2's SoapPrimitive under the name the code calls (c.b.a.PrimitiveValue); chain org SoapPrimitive <- SoapPrimitive <- SoapValue <- PrimitiveValue <- SoapText <- o.
package c.b.a;

public class PrimitiveValue extends SoapValue {
    public PrimitiveValue(String namespace, String name, Object value) {
        super(namespace, name, value);
    }
}
