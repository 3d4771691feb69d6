/*
 * Pairs a numeric id with a nationality name, filled by element name from an incoming n and handed
 * back to the envelope as two indexed properties. Nationalities creates its entries from this
 * class through e.get.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

@SuppressWarnings("WeakerAccess")
public class Nationality extends a_2 implements f, Serializable {
    private Integer id;
    private String nationalityName;

    public Nationality() {
    }

    public Integer getId() {
        return id;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    /**
     * A null object leaves both fields null; otherwise each field is read only when in.c reports
     * its name.
     */
    Nationality(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        if (in.c("id")) {
            Object ob = in.a("id");
            // For an o, the text is parsed with Integer.parseInt into an int and then boxed, so
            // "7" gives 7 and "x7" throws NumberFormatException out of the constructor. An Integer
            // is stored as is.
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.id = Integer.parseInt(j.toString());

            }else if (ob != null && ob instanceof Integer){
                this.id = (Integer)ob;
            }

        }

        if (in.c("nationalityName")) {
            Object ob = in.a("nationalityName");
            // The name takes an exact o's toString or a String directly; any other value leaves it
            // null.
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.nationalityName = j.toString();

            }else if (ob != null && ob instanceof String){
                this.nationalityName = (String)ob;
            }

        }

    }

    /**
     * id goes out as an Integer, agreeing with INTEGER_CLASS in getPropertyInfo. Index 1 is the
     * name, and other indices give null.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.id;
        else if (index == 1)
            return this.nationalityName;
        else

            return null;
    }

    public int getPropertyCount() {
        return 2;
    }

    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {

            info.e = m.INTEGER_CLASS;

            info.a = "id";

            info.b = "";
        }
        if (index == 1) {

            info.e = m.STRING_CLASS;

            info.a = "nationalityName";

            info.b = "";
        }
    }

    public void setProperty(int index, Object value) {

    }

}
