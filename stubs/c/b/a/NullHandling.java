// Replacement of ksoap2's SoapPrimitive null markers under the name the code calls (c.b.a.NullHandling): the same objects as SoapPrimitive.NullSkip / NullNilElement.
package c.b.a;

public final class NullHandling {
    public static final Object NullSkip = org.ksoap2.serialization.SoapPrimitive.NullSkip;
    public static final Object NullNilElement = org.ksoap2.serialization.SoapPrimitive.NullNilElement;

    private NullHandling() {
    }
}
