/*
 * Groups a Structures list, a Links list and a count, read from a received object and exposed as
 * three indexed properties. The constructor passes each nested value, with the same envelope, to
 * the Structures and Links constructors, which build the elements. The count is parsed here. Index
 * order must agree between getProperty and getPropertyInfo.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class LinkStructure extends a_2 implements f, Serializable{


    private Structures structures;
    private Links links;
    private Integer count;

    public LinkStructure() {
        super();
    }

    public Structures getStructures() {
        return structures;
    }

    public Links getLinks() {
        return links;
    }

    public Integer getCount() {
        return count;
    }

    public void setStructures(Structures structures) {
        this.structures = structures;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setCount(Integer count) {
        this.count = count;
    }


    /**
     * A null soapObject leaves all fields null. structures and links are built whenever their keys
     * exist, even when the value is null, in which case Links becomes an empty list.
     */
    LinkStructure (Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n obj = (n)soapObject;
            if (obj.c("structures")) {
                Object value = obj.a("structures");
                structures = new Structures(value, envelope);
            }
            if (obj.c("links")) {
                Object value = obj.a("links");
                links = new Links(value, envelope);
            }
            if (obj.c("count")) {
                Object value = obj.a("count");
                if (value==null) {
                }
                else  if (value.getClass().equals(o.class)) {
                    // Text such as "12" parses to 12; non-numeric text makes Integer.parseInt
                    // throw NumberFormatException.
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        count = Integer.parseInt(primitive.toString());
                } else
                if (value != null && value instanceof Integer) {
                    count = (Integer) value;
                }
            }
        }
    }


    /**
     * Null lists are replaced by o.NullSkip, but a null count is returned as it is; indices above
     * 2 give null.
     */
    public Object getProperty(int index) {
        return index == 0 ? (this.structures != null ? this.structures : o.NullSkip) : (index == 1 ? (this.links != null ? this.links : o.NullSkip) : (index == 2 ? this.count : null));
    }

    public int getPropertyCount() {
        return 3;
    }

    /**
     * Both lists are typed as m.VECTOR_CLASS; an index outside 0 to 2 leaves info unchanged.
     */
    public void getPropertyInfo(int index, Hashtable table, m info) {
        if(index == 0) {
            info.e = m.VECTOR_CLASS;
            info.a = "structures";
            info.b = "";
        }

        if(index == 1) {
            info.e = m.VECTOR_CLASS;
            info.a = "links";
            info.b = "";
        }

        if(index == 2) {
            info.e = m.INTEGER_CLASS;
            info.a = "count";
            info.b = "";
        }
    }

    /**
     * Ignores its arguments, so nothing is stored by index.
     */
    public void setProperty(int index, Object value) {
    }
}
