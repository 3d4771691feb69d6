/*
 * Builds a list of OfferFinderRetailerCountry elements from an incoming n object and can flatten
 * it into a RetailerCountries list. The constructor walks every property of the incoming object
 * and asks soapEnvelope.get to produce each element. getPropertyCount and getProperty then expose
 * the list by position, and getPropertyInfo describes every position the same way under the name
 * retailerCountry.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class OfferFinderRetailerCountries extends Vector<OfferFinderRetailerCountry> implements f {
    public OfferFinderRetailerCountries() {
    }

    OfferFinderRetailerCountries(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
        if (obj != null) {
            n soapObj = (n) obj;
            int cnt = soapObj.getPropertyCount();
            for (int i = 0; i < cnt; i++) {
                // Null properties and properties that are not a_2 are skipped, so the list can be
                // shorter than cnt. For example, three properties with one null give two elements.
                if (soapObj.getProperty(i) != null
                        && soapObj.getProperty(i) instanceof a_2) {
                    this.add((OfferFinderRetailerCountry) soapEnvelope.get(
                            (a_2) soapObj.getProperty(i),
                            OfferFinderRetailerCountry.class));
                }
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size()-1.
        return this.get(i);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void getPropertyInfo(int i, Hashtable properties, m pi) {
        pi.a = "retailerCountry";
        pi.e = OfferFinderRetailerCountry.class;
        pi.b = "";
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    /**
     * Transforms the OfferFinder version of the RetailerCountries object to a plain one.
     */
    public RetailerCountries transform() {
        // Creates one new RetailerCountry per element and copies id, retailerName, countryAlpha2
        // and logoImageId into it. retailerOfferGroups is not carried over, and an empty list
        // gives an empty result.
        RetailerCountries retailerCountries = new RetailerCountries();

        if (this != null) {
            for (OfferFinderRetailerCountry offerFinderCountry : this) {

                RetailerCountry retailerCountry = new RetailerCountry();
                retailerCountry.setId(offerFinderCountry.getId());
                retailerCountry.setRetailerName(offerFinderCountry.getRetailerName());
                retailerCountry.setCountryAlpha2(offerFinderCountry.getCountryAlpha2());
                retailerCountry.setLogoImageId(offerFinderCountry.getLogoImageId());

                retailerCountries.add(retailerCountry);
            }
        }

        return retailerCountries;
    }
}
