/*
 * Holds one RetailerShop set at construction; with no setter, the held reference cannot be
 * replaced.
 */
package com.dratarel.telekomshopapp.model.event;

import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

public class ShopHolder {
    private RetailerShop shop;

    public ShopHolder(RetailerShop shop) {
        this.shop = shop;
    }

    public RetailerShop getShop() {
        return shop;
    }
}
