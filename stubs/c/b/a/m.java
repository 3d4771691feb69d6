// Replacement of ksoap2's PropertyInfo (c.b.a.m, the short name the code calls; ksoap2 is served by no registry).
package c.b.a;

import java.util.Vector;

/**
 * One property: name, namespace, declared type and value. The code sets them under two sets of
 * names (a/b/e and name/namespace/type); the setters set both, and the envelope joins the two
 * sets before it reads them (org.ksoap2.serialization.PropertyInfo.join).
 */
public class m {
    public static final Class OBJECT_CLASS = Object.class;
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class LONG_CLASS = Long.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;
    public static final Class VECTOR_CLASS = Vector.class;

    /** name */
    public String a;
    /** namespace */
    public String b;
    /** declared type */
    public Object e = OBJECT_CLASS;
    /** written as a multiRef reference */
    public boolean f;

    public String name;
    public String namespace;
    public Object type = OBJECT_CLASS;

    private Object value;

    /** setValue */
    public void b(Object value) {
        this.value = value;
    }

    /** getValue */
    public Object h() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
        this.a = name;
    }

    public String getName() {
        return name != null ? name : a;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
        this.b = namespace;
    }

    public String getNamespace() {
        return namespace != null ? namespace : b;
    }

    public void setType(Object type) {
        this.type = type;
        this.e = type;
    }

    public Object getType() {
        return type != OBJECT_CLASS ? type : e;
    }

    public String toString() {
        return getName() + " : " + value;
    }
}
