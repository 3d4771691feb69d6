/*
 * Persistence contract for one current RetailerShop and a collection of Teasers, with clearing for
 * either or both.
 */
package com.dratarel.telekomshopapp.model.store;

import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

public interface ShopStorage {

    RetailerShop getShop();

    void clearShop();

    void setShop(RetailerShop shop);

    void clearAll();

    void clearTeasers();

    boolean hasTeaser(Teaser teaser);

    void setTeaser(Teaser teaser);
}
