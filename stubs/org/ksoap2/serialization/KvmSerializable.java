// Replacement of ksoap2-android's KvmSerializable (served by no registry): an object the envelope writes property by property.
package org.ksoap2.serialization;

import c.b.a.PropertyDescriptor;
import c.b.a.PropertyMeta;
import c.b.a.SoapProperty;
import c.b.a.m;

import java.util.Hashtable;

/**
 * The code implements getPropertyInfo with one of six PropertyInfo names. The envelope always
 * calls it with a SoapProperty, the bottom of that chain; each default hands the call one step up
 * the chain until it meets the overload the class implements.
 */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    default void getPropertyInfo(int index, Hashtable properties, SoapProperty info) {
        getPropertyInfo(index, properties, (PropertyMeta) info);
    }

    default void getPropertyInfo(int index, Hashtable properties, PropertyMeta info) {
        getPropertyInfo(index, properties, (PropertyDescriptor) info);
    }

    default void getPropertyInfo(int index, Hashtable properties, PropertyDescriptor info) {
        getPropertyInfo(index, properties, (c.b.a.PropertyInfo) info);
    }

    default void getPropertyInfo(int index, Hashtable properties, c.b.a.PropertyInfo info) {
        getPropertyInfo(index, properties, (PropertyInfo) info);
    }

    default void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        getPropertyInfo(index, properties, (m) info);
    }

    default void getPropertyInfo(int index, Hashtable properties, m info) {
    }
}
