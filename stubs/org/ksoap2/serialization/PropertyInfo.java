// Replacement of ksoap2-android's PropertyInfo (served by no registry); its fields and methods live in c.b.a.m.
package org.ksoap2.serialization;

import c.b.a.m;

public class PropertyInfo extends m {

    /**
     * Makes both field sets of info agree: what the caller set under one name is copied to the
     * other (a = name, b = namespace, e = type).
     */
    static void join(m info) {
        if (info.a == null) {
            info.a = info.name;
        } else if (info.name == null) {
            info.name = info.a;
        }
        if (info.b == null) {
            info.b = info.namespace;
        } else if (info.namespace == null) {
            info.namespace = info.b;
        }
        if (info.e == OBJECT_CLASS || info.e == null) {
            info.e = info.type;
        } else if (info.type == OBJECT_CLASS || info.type == null) {
            info.type = info.e;
        }
    }

    static void copy(m from, m to) {
        join(from);
        to.a = to.name = from.a;
        to.b = to.namespace = from.b;
        to.e = to.type = from.e;
        to.f = from.f;
        to.setValue(from.getValue());
    }
}
