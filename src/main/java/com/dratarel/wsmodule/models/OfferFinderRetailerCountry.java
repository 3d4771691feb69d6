/*
 * Extends RetailerCountry with a retailerOfferGroups value placed after the inherited properties.
 * The constructor lets the superclass read the four inherited keys first and then reads
 * retailerOfferGroups itself. The property methods subtract super.getPropertyCount() from the
 * index, so the extra field sits at the last position.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class OfferFinderRetailerCountry extends RetailerCountry implements f, Serializable {

    private RetailerOfferGroups retailerOfferGroups;

    public RetailerOfferGroups getRetailerOfferGroups() {
        return retailerOfferGroups;
    }

    public void setRetailerOfferGroups(RetailerOfferGroups retailerOfferGroups) {
        this.retailerOfferGroups = retailerOfferGroups;
    }

    public OfferFinderRetailerCountry() {
    }

    OfferFinderRetailerCountry(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
        super(obj, soapEnvelope);

        if (obj != null) {
            n soapObj = (n) (a_2) obj;

            // When the key is present, its value is passed to the RetailerOfferGroups constructor
            // without a null check. When the key is absent, the field stays null.
            if (soapObj.c("retailerOfferGroups")) {
                Object j = soapObj.a("retailerOfferGroups");

                this.retailerOfferGroups = new RetailerOfferGroups(j, soapEnvelope);
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        // With four inherited properties, index 4 gives case 0 and returns retailerOfferGroups.
        // Index 2 gives -2, falls to default, and is answered by super.getProperty(2), which is
        // countryAlpha2.
        switch (i - super.getPropertyCount()) {
            case 0:
                return this.retailerOfferGroups;
            default:
                break;
        }

        return super.getProperty(i);
    }

    @Override
    public int getPropertyCount() {
        return 1 + super.getPropertyCount();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void getPropertyInfo(int i, Hashtable properties, m pi) {
        // For the last index this switch fills pi, and the superclass switch then has no matching
        // case, so those values stay. Lower indexes are filled only by the superclass.
        switch (i - super.getPropertyCount()) {
            case 0:
                pi.e = m.VECTOR_CLASS;
                pi.a = "retailerOfferGroups";
                pi.b = "";
                break;
            default:
                break;
        }

        super.getPropertyInfo(i, properties, pi);
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    /**
     * Transforms the OfferFinder version of the RetailerCountry object to a plain one.
     */
    public RetailerCountry transform() {
        // Copies only the four inherited fields into a new RetailerCountry and drops
        // retailerOfferGroups.
        RetailerCountry retailerCountry = new RetailerCountry();
        if (this != null) {
            retailerCountry.setId(this.getId());
            retailerCountry.setRetailerName(this.getRetailerName());
            retailerCountry.setCountryAlpha2(this.getCountryAlpha2());
            retailerCountry.setLogoImageId(this.getLogoImageId());
        }
        return retailerCountry;
    }
}
