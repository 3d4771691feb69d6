// Replacement of ksoap2's SoapPrimitive under the name the code calls (c.b.a.SoapPrimitive); chain org SoapPrimitive <- SoapPrimitive <- SoapValue <- PrimitiveValue <- SoapText <- o.
package c.b.a;

public class SoapPrimitive extends org.ksoap2.serialization.SoapPrimitive {
    public SoapPrimitive(String namespace, String name, Object value) {
        super(namespace, name, value);
    }
}
