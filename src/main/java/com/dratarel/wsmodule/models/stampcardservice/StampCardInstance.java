/*
 * Holds one stamp card instance's orderNumber, stampsCount, created and modified values. The
 * two-argument constructor reads each value by name from an n object. getProperty,
 * getPropertyCount and getPropertyInfo expose the same four fields in a fixed order: 0
 * orderNumber, 1 stampsCount, 2 created, 3 modified. Each index must mean the same field in all
 * three methods. A field with no value read stays null.
 */
package com.dratarel.wsmodule.models.stampcardservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class StampCardInstance extends a_2 implements f, Serializable {

    private Integer orderNumber;
    private Integer stampsCount;
    private String created;
    private String modified;

    public StampCardInstance() {
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getStampsCount() {
        return stampsCount;
    }

    public void setStampsCount(Integer stampsCount) {
        this.stampsCount = stampsCount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /**
     * A null soapObject returns at once and leaves all four fields null. Any other argument is
     * cast to n, so a different type throws ClassCastException. The envelope is not used here.
     */
    public StampCardInstance(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;
        // A field is set only when soap.c returns true for its name. The value is parsed from the
        // text of an o, or used directly when it is already an Integer. Any other type leaves the
        // field null.
        if (soap.c("orderNumber")) {
            Object obj = soap.a("orderNumber");
            // getClass().equals matches class o exactly, so a subclass of o skips this branch and
            // falls through to the Integer check.
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    // Integer.parseInt turns "12" into 12. Text such as "12a" or "" throws
                    // NumberFormatException, which aborts the constructor.
                    orderNumber = Integer.parseInt(primitive.toString());
                }
            } else if (obj != null && obj instanceof Integer) {
                orderNumber = (Integer) obj;
            }
        }
        if (soap.c("stampsCount")) {
            Object obj = soap.a("stampsCount");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    stampsCount = Integer.parseInt(primitive.toString());
                }
            } else if (obj != null && obj instanceof Integer) {
                stampsCount = (Integer) obj;
            }
        }
        // created and modified are stored as the received text, with no date parsing.
        if (soap.c("created")) {
            Object obj = soap.a("created");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    created = primitive.toString();
                }
            } else if (obj != null && obj instanceof String) {
                created = (String) obj;
            }
        }
        if (soap.c("modified")) {
            Object obj = soap.a("modified");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    modified = primitive.toString();
                }
            } else if (obj != null && obj instanceof String) {
                modified = (String) obj;
            }
        }

    }

    @Override
    public Object getProperty(int i) {
        // The index order here must match getPropertyInfo, and getPropertyCount returns 4. Any
        // index outside 0 to 3 returns null.
        if (i == 0) {
            return orderNumber;
        }
        if (i == 1) {
            return stampsCount;
        }
        if (i == 2) {
            return created;
        }
        if (i == 3) {
            return modified;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        // Each index gets its type class and the same name the constructor reads, with info.b set
        // to an empty string. An index outside 0 to 3 leaves info unchanged.
        if (i == 0) {
            info.e = m.INTEGER_CLASS;
            info.a = "orderNumber";
            info.b = "";
        }
        if (i == 1) {
            info.e = m.INTEGER_CLASS;
            info.a = "stampsCount";
            info.b = "";
        }
        if (i == 2) {
            info.e = m.STRING_CLASS;
            info.a = "created";
            info.b = "";
        }
        if (i == 3) {
            info.e = m.STRING_CLASS;
            info.a = "modified";
            info.b = "";
        }
    }
}
