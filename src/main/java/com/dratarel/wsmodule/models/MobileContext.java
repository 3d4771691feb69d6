/*
 * Holds a country code and a language code and exposes them through indexed property methods:
 * index 0 is countryAlpha2 and index 1 is languageAlpha2. getPropertyCount, getProperty and
 * getPropertyInfo must agree on that order. The two-argument constructor fills the fields from an
 * incoming object, while the setters fill them directly; setProperty does nothing with its
 * arguments.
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

/**
 * The MobileContext class
 *
 */

public class MobileContext extends a_2 implements f, Serializable {
    /**
     * The countryAlpha2.
     */
    private String countryAlpha2;

    /**
     * The languageAlpha2.
     */
    private String languageAlpha2;

    /**
     * Getter for countryAlpha2
     *
     * @return The countryAlpha2
     */
    public String getCountryAlpha2() {
        return countryAlpha2;
    }

    /**
     * Setter for countryAlpha2
     *
     * @param countryAlpha2 the countryAlpha2 to set
     */
    public void setCountryAlpha2(String countryAlpha2) {
        this.countryAlpha2 = countryAlpha2;
    }

    /**
     * Getter for languageAlpha2
     *
     * @return The languageAlpha2
     */
    public String getLanguageAlpha2() {
        return languageAlpha2;
    }

    /**
     * Setter for languageAlpha2
     *
     * @param languageAlpha2 the languageAlpha2 to set
     */
    public void setLanguageAlpha2(String languageAlpha2) {
        this.languageAlpha2 = languageAlpha2;
    }

    public MobileContext() {
    }

    /**
     * A null obj leaves both fields null, and any non-null obj must be an n or the cast throws
     * ClassCastException. Each key is read only when c reports it, so a missing key also leaves
     * its field null.
     */
    public MobileContext(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
        if (obj != null) {
            n soapObj = (n) obj;
            if (soapObj.c("countryAlpha2")) {
                Object j = soapObj.a("countryAlpha2");
                // An o value is stored through its toString text and a String is stored as is. A
                // value of any other type is ignored and the field keeps its earlier value.
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null)
                        this.countryAlpha2 = j2.toString();
                } else if (j != null && j instanceof String)
                    this.countryAlpha2 = (String) j;
            }
            if (soapObj.c("languageAlpha2")) {
                Object j = soapObj.a("languageAlpha2");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2.toString() != null)
                        this.languageAlpha2 = j2.toString();
                } else if (j != null && j instanceof String)
                    this.languageAlpha2 = (String) j;
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // An index other than 0 or 1 returns null instead of throwing.
        if (index == 0)
            return this.countryAlpha2;
        if (index == 1)
            return this.languageAlpha2;

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Each index writes the same three members: e gets m.STRING_CLASS, a gets the key name the
        // constructor reads, and b is left empty. Any other index leaves info untouched.
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "countryAlpha2";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "languageAlpha2";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object value) {
    }

}
