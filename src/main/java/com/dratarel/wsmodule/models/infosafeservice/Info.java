/*
 * Maps one record between an n object and eight typed fields, and writes it back out as an f with
 * eight properties. For each key where c returns true, the constructor takes the value from a,
 * either as the text of an o or as an already typed Java value. A key that is absent, or that
 * holds any other type, leaves its field at its default. getProperty and getPropertyInfo share one
 * index order, 0 id through 7 imgids, which must match each other and the count of 8.
 */
package com.dratarel.wsmodule.models.infosafeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class Info extends a_2 implements f, Serializable {

    /**
     * Defaults to 0, so a record read without "id" still reports 0 rather than null at index 0.
     */
    public Integer id = 0;
    /**
     * Defaults to false and, like id, is returned at index 6 as it is, with no o.NullSkip
     * substitution.
     */
    public Boolean a = false;
    public String cn;
    public Boolean ncn;
    public String t;
    public String c;
    public String p;
    /**
     * Stays null unless the reply has an "imgids" key; while null, index 7 returns o.NullSkip.
     */
    public InfoImageIds imgids;

    public Info() {
    }

    public Info(Object object, ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n soapObject = (n) object;
            if (soapObject.c("id")) {
                Object objFromWS = soapObject.a("id");
                // The exact class test sends only an o itself down the text path. Any other
                // non-null value must be an Integer, or id keeps 0.
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        // parseInt takes only plain decimal text: "42" gives 42, while "4.2" or ""
                        // throws NumberFormatException out of the constructor.
                        id = Integer.parseInt(primitive.toString());
                    }
                } else if (objFromWS != null && objFromWS instanceof Integer) {
                    id = (Integer) objFromWS;
                }
            }
            if (soapObject.c("cn")) {
                Object objFromWS = soapObject.a("cn");
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        this.cn = primitive.toString();
                    }
                } else if (objFromWS != null && objFromWS instanceof String) {
                    this.cn = (String) objFromWS;
                }
            }
            if (soapObject.c("ncn")) {
                Object objFromWS = soapObject.a("ncn");
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        // Boolean.valueOf gives true only for "true" in any letter case, so "1" or
                        // "yes" set ncn to false rather than failing.
                        this.ncn = Boolean.valueOf(primitive.toString());
                    }
                } else if (objFromWS != null && objFromWS instanceof Boolean) {
                    this.ncn = (Boolean) objFromWS;
                }
            }
            if (soapObject.c("t")) {
                Object objFromWS = soapObject.a("t");
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        this.t = primitive.toString();
                    }
                } else if (objFromWS != null && objFromWS instanceof String) {
                    this.t = (String) objFromWS;
                }
            }
            if (soapObject.c("c")) {
                Object objFromWS = soapObject.a("c");
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        this.c = primitive.toString();
                    }
                } else if (objFromWS != null && objFromWS instanceof String) {
                    this.c = (String) objFromWS;
                }
            }
            if (soapObject.c("p")) {
                Object objFromWS = soapObject.a("p");
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        this.p = primitive.toString();
                    }
                } else if (objFromWS != null && objFromWS instanceof String) {
                    this.p = (String) objFromWS;
                }
            }
            // a is read last here but sits at index 6, so the order of these reads does not affect
            // the property order.
            if (soapObject.c("a")) {
                Object objFromWS = soapObject.a("a");
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        this.a = Boolean.valueOf(primitive.toString());
                    }
                } else if (objFromWS != null && objFromWS instanceof Boolean) {
                    this.a = (Boolean) objFromWS;
                }
            }
            if (soapObject.c("imgids")) {
                Object objFromWS = soapObject.a("imgids");
                // InfoImageIds is built even when the value is null, so a present but null
                // "imgids" key gives an empty list rather than a null field. A non-null value is
                // cast to n inside InfoImageIds and throws ClassCastException if it is anything
                // else.
                imgids = new InfoImageIds(objFromWS, envelope);
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Indexes 2 to 5 and 7 return o.NullSkip in place of a null field. id, cn and a are
        // returned as they are, so index 1 can return null when cn was never set.
        if (index == 0) {
            return id;
        } else if (index == 1) {
            return cn;
        } else if (index == 2) {
            return ncn != null ? ncn : o.NullSkip;
        } else if (index == 3) {
            return t != null ? t : o.NullSkip;
        } else if (index == 4) {
            return c != null ? c : o.NullSkip;
        } else if (index == 5) {
            return p != null ? p : o.NullSkip;
        } else if (index == 6) {
            return a;
        } else if (index == 7) {
            return imgids != null ? imgids : o.NullSkip;
        }

        // Any index outside 0 to 7 gives null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 8;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable name, m info) {
        // Each index matches at most one of these separate if blocks. An index outside 0 to 7
        // leaves info unchanged.
        if (index == 0) {
            info.e = m.INTEGER_CLASS;
            info.a = "id";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "cn";
            info.b = "";
        }
        if (index == 2) {
            info.e = m.BOOLEAN_CLASS;
            info.a = "ncn";
            info.b = "";
        }
        if (index == 3) {
            info.e = m.STRING_CLASS;
            info.a = "t";
            info.b = "";
        }
        if (index == 4) {
            info.e = m.STRING_CLASS;
            info.a = "c";
            info.b = "";
        }
        if (index == 5) {
            info.e = m.STRING_CLASS;
            info.a = "p";
            info.b = "";
        }
        if (index == 6) {
            info.e = m.BOOLEAN_CLASS;
            info.a = "a";
            info.b = "";
        }
        if (index == 7) {
            // Declared as VECTOR_CLASS to match InfoImageIds, which names each of its own elements
            // "imgid".
            info.e = m.VECTOR_CLASS;
            info.a = "imgids";
            info.b = "";
        }
    }
}
