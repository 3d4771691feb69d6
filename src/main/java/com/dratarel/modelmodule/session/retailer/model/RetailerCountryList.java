/*
 * Final data bean grouping an ArrayList of RetailerCountryInfo with a version number, a
 * lastUpdated long and a message. setCountries stores the given list reference itself, so later
 * changes to that list show through getCountries; countries stays null until set.
 */
package com.dratarel.modelmodule.session.retailer.model;

import java.util.ArrayList;

public final class RetailerCountryList {
    private long version;
    private ArrayList<RetailerCountryInfo> countries;
    private long lastUpdated;
    private String message;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public ArrayList<RetailerCountryInfo> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<RetailerCountryInfo> countries) {
        this.countries = countries;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
