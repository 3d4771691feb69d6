// Replacement of ksoap2-android's SoapPrimitive (served by no registry): a text element, its name, namespace and value.
package org.ksoap2.serialization;

/**
 * Chain org SoapPrimitive <- c.b.a.SoapPrimitive <- SoapValue <- PrimitiveValue <- SoapText <- o;
 * the envelope makes o. NullSkip and NullNilElement are one object each under every name.
 */
public class SoapPrimitive extends c.b.a.SoapEntity {
    /** A property value that is not written at all. */
    public static final Object NullSkip = new Object();
    /** A property value written as an empty element marked nil. */
    public static final Object NullNilElement = new Object();

    protected String namespace;
    protected String name;
    protected Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** getName */
    public String b() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return value == null ? null : value.toString();
    }
}
