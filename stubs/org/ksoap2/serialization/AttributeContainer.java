// Replacement of ksoap2-android's AttributeContainer (served by no registry): the XML attributes of a parsed or written element.
package org.ksoap2.serialization;

import java.util.Vector;

/**
 * Top of the chain org AttributeContainer <- c.b.a.a_2 <- c.b.a.AttributeContainer <- SoapNode
 * <- SoapObjectBase <- SoapEntity, below which stand SoapObject and SoapPrimitive.
 */
public class AttributeContainer {
    private Vector<AttributeInfo> attributes;

    public void addAttribute(String name, Object value) {
        addAttribute("", name, value);
    }

    public void addAttribute(String namespace, String name, Object value) {
        AttributeInfo info = new AttributeInfo();
        info.namespace = namespace == null ? "" : namespace;
        info.name = name;
        info.value = value;
        if (attributes == null) {
            attributes = new Vector<>();
        }
        attributes.addElement(info);
    }

    public int getAttributeCount() {
        return attributes == null ? 0 : attributes.size();
    }

    public void getAttributeInfo(int index, AttributeInfo info) {
        AttributeInfo from = attributes.elementAt(index);
        info.name = from.name;
        info.namespace = from.namespace;
        info.value = from.value;
    }

    public Object getAttribute(String name) {
        for (int i = 0; i < getAttributeCount(); i++) {
            if (attributes.elementAt(i).name.equals(name)) {
                return attributes.elementAt(i).value;
            }
        }
        return null;
    }

    public String getAttributeAsString(String name) {
        Object value = getAttribute(name);
        return value == null ? null : value.toString();
    }

    public boolean hasAttribute(String name) {
        for (int i = 0; i < getAttributeCount(); i++) {
            if (attributes.elementAt(i).name.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
