/*
 * Represents one entry of retailer country id, key and value, filled from an incoming n by element
 * name and exposed to the envelope as three indexed properties. Both constructors are public, and
 * MetaDataElements obtains instances of this class through e.get when it reads a list.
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
public class MetaDataElement extends a_2 implements f, Serializable {
    private Integer retailerCountryId;
    private String key;
    private String value;

    public Integer getRetailerCountryId() {
        return retailerCountryId;
    }

    public void setRetailerCountryId(Integer retailerCountryId) {
        this.retailerCountryId = retailerCountryId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public MetaDataElement(){

    }

    /**
     * A field whose name fails in.c keeps null. For an o, the id text goes through
     * Integer.valueOf, so "42" gives 42 while "4.2" or "abc" throws NumberFormatException. An
     * Integer is stored directly, and null or any other type is ignored.
     */
    public MetaDataElement(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        if (in.c("retailerCountryId")) {
            Object ob = in.a("retailerCountryId");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.retailerCountryId = Integer.valueOf(j.toString());

            }else if (ob != null && ob instanceof Integer){
                this.retailerCountryId = (Integer)ob;
            }

        }

        // key and value follow the same rule as the id but without conversion: an exact o gives
        // its toString, a String is kept, and anything else leaves the field null.
        if (in.c("key")) {
            Object ob = in.a("key");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.key = j.toString();

            }else if (ob != null && ob instanceof String){
                this.key = (String)ob;
            }

        }

        if (in.c("value")) {
            Object ob = in.a("value");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.value = j.toString();

            }else if (ob != null && ob instanceof String){
                this.value = (String)ob;
            }

        }

    }

    /**
     * The order here must match getPropertyInfo, and retailerCountryId is returned as an Integer
     * to agree with INTEGER_CLASS. Null fields go out as null, and indices past 2 give null.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.retailerCountryId;
        else if (index == 1)
            return this.key;
        else if (index == 2)
            return this.value;
        else

            return null;
    }

    public int getPropertyCount() {
        return 3;
    }

    /**
     * The index checks are separate ifs, so an index outside 0 to 2 leaves info unchanged.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {

            info.e = m.INTEGER_CLASS;

            info.a = "retailerCountryId";

            info.b = "";
        }
        if (index == 1) {

            info.e = m.STRING_CLASS;

            info.a = "key";

            info.b = "";
        }
        if (index == 2) {

            info.e = m.STRING_CLASS;

            info.a = "value";

            info.b = "";
        }
    }

    public void setProperty(int index, Object value) {

    }
}
