/*
 * Mutable wrapper around one RetailerShop: the constructor sets it, and setShop can replace it
 * later, unlike ShopHolder.
 */
package com.dratarel.telekomshopapp.model.event;

import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

public class EditableShopHolder {
    private RetailerShop shop;

    public EditableShopHolder(RetailerShop shop) {
        this.shop = shop;
    }

    public RetailerShop getShop() {
        return shop;
    }

    public void setShop(RetailerShop shop) {
        this.shop = shop;
    }
}
