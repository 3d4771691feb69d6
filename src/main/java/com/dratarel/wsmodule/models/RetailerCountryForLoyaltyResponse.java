/*
 * Holds an id, a retailer name, a retailer image id and a country code, like RetailerCountry, but
 * reads and describes them under the keys id, n, liid and countryCode. Unlike RetailerCountry, it
 * does not extend a_2, and its getters, setters and no-argument constructor are package-private.
 * Its property order also differs: the image id is at index 2 and the country code at index 3.
 * From outside the package, the public constructor is the only way to fill the fields.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class RetailerCountryForLoyaltyResponse implements f, Serializable {
    private Integer id;
    private String retailerName;
    private Integer retailerImageId;
    private String countryAlpha2;


    Integer getId() {
        return id;
    }

    void setId(Integer id) {
        this.id = id;
    }


    String getRetailerName() {
        return retailerName;
    }

    void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    Integer getRetailerImageId() {
        return retailerImageId;
    }

    void setRetailerImageId(Integer retailerImageId) {
        this.retailerImageId = retailerImageId;
    }

    String getCountryAlpha2() {
        return countryAlpha2;
    }

    void setCountryAlpha2(String countryAlpha2) {
        this.countryAlpha2 = countryAlpha2;
    }

    RetailerCountryForLoyaltyResponse() {
    }

    /**
     * A null obj leaves all fields null. Otherwise obj must be an a_2 that is also an n, or a cast
     * throws ClassCastException. Each key is read only when c reports it.
     */
    public RetailerCountryForLoyaltyResponse(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
        if (obj != null) {
            n soapObj = (n) (a_2) obj;
            if (soapObj.c("id")) {
                Object j = soapObj.a("id");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null)
                        this.id = Integer.parseInt(j2.toString());
                } else if (j != null && j instanceof Integer)
                    this.id = (Integer) j;
            }
            // The key n fills retailerName, using an o's toString text or a String as is. Other
            // value types are skipped.
            if (soapObj.c("n")) {
                Object j = soapObj.a("n");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null)
                        this.retailerName = j2.toString();
                } else if (j != null && j instanceof String)
                    this.retailerName = (String) j;
            }
            // The key liid fills retailerImageId. o text goes through Integer.parseInt, so
            // non-numeric text throws NumberFormatException, and an Integer is taken directly.
            if (soapObj.c("liid")) {
                Object j = soapObj.a("liid");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null)
                        this.retailerImageId = Integer.parseInt(j2.toString());
                } else if (j != null && j instanceof Integer)
                    this.retailerImageId = (Integer) j;
            }
            // The key countryCode fills countryAlpha2 and accepts either an o or a String.
            if (soapObj.c("countryCode")) {
                Object j = soapObj.a("countryCode");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null)
                        this.countryAlpha2 = j2.toString();
                } else if (j != null && j instanceof String)
                    this.countryAlpha2 = (String) j;
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return this.id;
            case 1:
                // Null fields are returned as null here, with no o.NullSkip substitution as in
                // RetailerCountry.
                return this.retailerName;
            case 2:
                return this.retailerImageId;
            case 3:
                return this.countryAlpha2;

            default:
                break;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void getPropertyInfo(int i, Hashtable properties, m pi) {
        // Each index pairs with the key the constructor reads and with the field getProperty
        // returns. For example, index 2 is described as liid with m.INTEGER_CLASS and returns
        // retailerImageId. Other indexes leave pi untouched.
        switch (i) {
            case 0:
                pi.e = m.INTEGER_CLASS;
                pi.a = "id";
                pi.b = "";
                break;
            case 1:
                pi.e = m.STRING_CLASS;
                pi.a = "n";
                pi.b = "";
                break;
            case 2:
                pi.e = m.INTEGER_CLASS;
                pi.a = "liid";
                pi.b = "";
                break;
            case 3:
                pi.e = m.STRING_CLASS;
                pi.a = "countryCode";
                pi.b = "";
                break;

            default:
                break;
        }
    }

    @Override
    public void setProperty(int i, Object value) {
    }
}
