/*
 * Pairs a stampCardId with a retailerShopId, both Integer, read by name from an n object.
 * getProperty and getPropertyInfo expose them as properties 0 and 1 in that order. Both stay null
 * when no value is read.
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

public class StampCardVisit extends a_2 implements f, Serializable {

    public StampCardVisit() {
    }

    /**
     * Package-private fields, so classes in this package can read and set them directly as well as
     * through the accessors.
     */
    Integer stampCardId;
    Integer retailerShopId;

    /**
     * A null soapObject returns with both ids null. Any other argument is cast to n, which throws
     * ClassCastException for a different type.
     */
    StampCardVisit(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;


        // Each id is parsed from the text of an exact o, or taken as is when it is an Integer;
        // other types leave it null. Non-numeric text such as "x1" makes parseInt throw
        // NumberFormatException.
        if (soap.c("stampCardId")) {
            Object obj = soap.a("stampCardId");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    stampCardId = Integer.parseInt(primitive.toString());
                }
            } else if (obj != null && obj instanceof Integer) {
                stampCardId = (Integer) obj;
            }
        }


        if (soap.c("retailerShopId")) {
            Object obj = soap.a("retailerShopId");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    retailerShopId = Integer.parseInt(primitive.toString());
                }
            } else if (obj != null && obj instanceof Integer) {
                retailerShopId = (Integer) obj;
            }
        }


    }

    public Integer getStampCardId() {
        return stampCardId;
    }

    public void setStampCardId(Integer stampCardId) {
        this.stampCardId = stampCardId;
    }

    public Integer getRetailerShopId() {
        return retailerShopId;
    }

    public void setRetailerShopId(Integer retailerShopId) {
        this.retailerShopId = retailerShopId;
    }

    @Override
    public Object getProperty(int i) {
        // Returns the Integer itself, possibly null. Indexes other than 0 and 1 return null.
        if (i == 0) {
            return stampCardId;
        }
        if (i == 1) {
            return retailerShopId;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        // Both entries declare m.INTEGER_CLASS with the same names the constructor reads.
        if (i == 0) {
            info.e = m.INTEGER_CLASS;
            info.a = "stampCardId";
            info.b = "";
        }
        if (i == 1) {
            info.e = m.INTEGER_CLASS;
            info.a = "retailerShopId";
            info.b = "";
        }
    }
}
