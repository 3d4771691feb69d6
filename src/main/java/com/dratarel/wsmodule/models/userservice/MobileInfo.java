/*
 * Holds a named phone number as two strings, read by element name from an incoming n and handed
 * back as two indexed properties. Mobiles builds its entries from this class through e.get.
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
public class MobileInfo extends a_2 implements f, Serializable {

    private String name;
    private String phoneNumber;

    public MobileInfo() {
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * A null object leaves name and phoneNumber null, and a non-n object throws ClassCastException
     * on the cast.
     */
    public MobileInfo(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        if (in.c("name")) {
            Object ob = in.a("name");
            // Only an object whose class is exactly o is converted by toString. A String is used
            // as is, and any other value, including null, leaves the field null.
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.name = j.toString();

            }else if (ob != null && ob instanceof String){
                this.name = (String)ob;
            }

        }

        if (in.c("phoneNumber")) {
            Object ob = in.a("phoneNumber");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.phoneNumber = j.toString();

            }else if (ob != null && ob instanceof String){
                this.phoneNumber = (String)ob;
            }

        }

    }

    /**
     * Index 0 is name and 1 is phoneNumber, matching getPropertyInfo and the count of 2. Nulls are
     * returned as null, not o.NullSkip.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.name;
        else if (index == 1)
            return this.phoneNumber;
        else

            return null;
    }

    public int getPropertyCount() {
        return 2;
    }

    /**
     * Both entries are typed STRING_CLASS, and an index other than 0 or 1 leaves info as it was.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {

            info.e = m.STRING_CLASS;

            info.a = "name";

            info.b = "";
        }
        if (index == 1) {

            info.e = m.STRING_CLASS;

            info.a = "phoneNumber";

            info.b = "";
        }
    }

    public void setProperty(int index, Object value) {

    }

}
