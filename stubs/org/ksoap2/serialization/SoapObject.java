// Replacement of ksoap2-android's SoapObject (served by no registry): a complex element, its name, namespace and named properties in order.
package org.ksoap2.serialization;

import c.b.a.m;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the storage and every method name the code calls. The alias names stand below it in one
 * chain (SoapObjectView <- SoapRecord <- c.b.a.SoapObject <- SoapElement <- SoapStruct <- n), and
 * the envelope makes n, so a parsed object meets every cast and instanceof the models use.
 */
public class SoapObject extends c.b.a.SoapEntity implements KvmSerializable, c.b.a.f,
        c.b.a.KvmSerializable, c.b.a.PropertySerializable, c.b.a.PropertyContainer, c.b.a.PropertyHolder {

    protected String namespace;
    protected String name;
    private final Vector<m> properties = new Vector<>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    /** getName */
    public String a() {
        return name;
    }

    /** getNamespace */
    public String b() {
        return namespace;
    }

    private int indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            m info = properties.elementAt(i);
            PropertyInfo.join(info);
            if (name.equals(info.a)) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasProperty(String name) {
        return indexOf(name) != -1;
    }

    /** hasProperty */
    public boolean c(String name) {
        return hasProperty(name);
    }

    public boolean hasNamedProperty(String name) {
        return hasProperty(name);
    }

    /** The value of the first property with this name, or null when there is none. */
    public Object getProperty(String name) {
        int index = indexOf(name);
        return index == -1 ? null : properties.elementAt(index).getValue();
    }

    /** getProperty */
    public Object a(String name) {
        return getProperty(name);
    }

    public Object findProperty(String name) {
        return getProperty(name);
    }

    public Object getProperty(int index) {
        return properties.elementAt(index).getValue();
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public void setProperty(int index, Object value) {
        properties.elementAt(index).setValue(value);
    }

    public SoapObject addProperty(m info) {
        properties.addElement(info);
        return this;
    }

    /** addProperty */
    public SoapObject a(m info) {
        return addProperty(info);
    }

    public SoapObject addProperty(String name, Object value) {
        return addProperty(null, name, value);
    }

    public SoapObject addProperty(String namespace, String name, Object value) {
        m info = new c.b.a.SoapProperty();
        info.setName(name);
        info.setNamespace(namespace);
        info.setType(value == null ? m.OBJECT_CLASS : value.getClass());
        info.setValue(value);
        return addProperty(info);
    }

    public void getPropertyInfo(int index, m info) {
        PropertyInfo.copy(properties.elementAt(index), info);
    }

    /** getPropertyInfo */
    public void a(int index, m info) {
        getPropertyInfo(index, info);
    }

    @Override
    public void getPropertyInfo(int index, Hashtable table, m info) {
        getPropertyInfo(index, info);
    }

    public String toString() {
        StringBuilder s = new StringBuilder(String.valueOf(name)).append('{');
        for (int i = 0; i < properties.size(); i++) {
            m info = properties.elementAt(i);
            s.append(info.getName()).append('=').append(info.getValue()).append("; ");
        }
        return s.append('}').toString();
    }
}
