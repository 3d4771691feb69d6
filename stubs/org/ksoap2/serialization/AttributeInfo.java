// Replacement of ksoap2-android's AttributeInfo (served by no registry): one XML attribute.
package org.ksoap2.serialization;

public class AttributeInfo {
    public String name;
    public String namespace = "";
    public Object value;

    public Object getValue() {
        return value;
    }
}
