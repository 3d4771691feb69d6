/*
 * Process-wide holder of the chosen retailer country, a coordinate, the retailer and offer-finder
 * country lists, paging values and the latest UpdateLevel, reached through a lazily created
 * singleton. BaseInteractor writes the update level here on every non-null service result.
 * clearInstance drops the singleton, so the next getInstance builds a fresh one with pageSize 25,
 * offset 0 and all references null, while holders of the old reference keep its old values.
 */
package com.dratarel.modelmodule.session.retailer;

import com.dratarel.modelmodule.session.SessionBootstrap;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.RetailerCountries;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.UpdateLevel;

public class RetailerCountrySession extends SessionBootstrap{

    private static RetailerCountrySession instance = null;
    private RetailerCountry country;
    private Coordinate coordinate;
    private RetailerCountries retailerCountries;
    private OfferFinderRetailerCountries offerCountries;
    /**
     * Defaults that apply until setPageSize or setOffset change them.
     */
    private int pageSize = 25;
    private int offset = 0;
    private UpdateLevel updateLevel;

    private RetailerCountrySession() {}

    public static RetailerCountrySession getInstance() {
        if(instance == null) {
            instance = new RetailerCountrySession();
        }
        return instance;
    }

    public RetailerCountry getCountry() {
        return country;
    }

    public void setCountry(RetailerCountry country) {
        this.country = country;
    }

    public OfferFinderRetailerCountries getOfferCountries() {
        return offerCountries;
    }

    public void setOfferCountries(OfferFinderRetailerCountries offerCountries) {
        this.offerCountries = offerCountries;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void clearInstance() {
        instance = null;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setRetailerCountries(RetailerCountries retailerCountries) {
        this.retailerCountries = retailerCountries;
    }

    public RetailerCountries getRetailerCountries() {
        return retailerCountries;
    }

    public UpdateLevel getUpdateLevel() {
        return updateLevel;
    }

    /**
     * Overwritten on each non-null result dispatched by BaseInteractor, errors included, so it
     * reflects the latest response rather than the latest success.
     */
    public void setUpdateLevel(UpdateLevel updateLevel) {
        this.updateLevel = updateLevel;
    }
}
